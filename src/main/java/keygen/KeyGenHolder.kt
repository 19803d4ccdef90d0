package keygen

import keystore.KeyProps

/** Holds the properties of a key pair to be made; the index tells its callers apart. */
class KeyGenHolder(private val index: Int) {
    val keyProps: Any = KeyProps()
}
