package keystore

import java.math.BigInteger
import java.util.Date
import javax.security.auth.x500.X500Principal

/** How a key pair is made and kept: its alias and password, algorithm, and its certificate's data. */
class KeyProps {
    lateinit var alias: String
    lateinit var password: CharArray
    var keySize: Int = 0
    lateinit var keyType: String
    lateinit var serialNumber: BigInteger
    lateinit var startDate: Date
    lateinit var endDate: Date
    lateinit var subject: X500Principal
    lateinit var blockMode: String
    lateinit var padding: String
    lateinit var signatureAlgorithm: String
}
