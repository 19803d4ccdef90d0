package keystore

import java.io.ByteArrayOutputStream
import javax.crypto.Cipher

/** The data decrypted block by block (each blockSize bytes, the last one shorter), joined. */
fun Cipher.decryptBlocks(data: ByteArray, blockSize: Int): ByteArray {
    val out = ByteArrayOutputStream()
    var offset = 0
    while (offset < data.size) {
        val length = minOf(blockSize, data.size - offset)
        out.write(doFinal(data, offset, length))
        offset += length
    }
    return out.toByteArray()
}
