package keystore

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Date
import javax.security.auth.x500.X500Principal

/**
 * The stores of the app's key pairs: the AndroidKeyStore (API 18 and later) and, before it, a key
 * store file of the app's own; and the specs and certificates that make a pair in either.
 */
class KeyStoreHelper(private val context: Context) {

    val keyStoreFile: File
        get() = File(context.filesDir, KEY_STORE_FILE)

    val keyStorePassword: CharArray
        get() = context.packageName.toCharArray()

    /** The app's key store file, loaded (empty while there is none). */
    fun getFileKeyStore(): KeyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
        if (keyStoreFile.exists()) FileInputStream(keyStoreFile).use { load(it, keyStorePassword) } else load(null, keyStorePassword)
    }

    fun getAndroidKeyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

    fun logError(e: Exception) {
        Log.e(CryptoConfig.logTag, e.toString())
    }

    /** API 18 to 22: the spec of a pair that the AndroidKeyStore makes and keeps under its alias. */
    @Suppress("DEPRECATION")
    fun createKeyPairGeneratorSpec(props: KeyProps): AlgorithmParameterSpec = KeyPairGeneratorSpec.Builder(context)
        .setAlias(props.alias)
        .setKeyType(props.keyType)
        .setKeySize(props.keySize)
        .setSubject(props.subject)
        .setSerialNumber(props.serialNumber)
        .setStartDate(props.startDate)
        .setEndDate(props.endDate)
        .build()

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val KEY_STORE_FILE = "keystore"
        private const val CERTIFICATE_GENERATOR = "com.android.org.bouncycastle.x509.X509V3CertificateGenerator"

        /** A pair made in software (before API 18). */
        fun createKeyPair(props: KeyProps): KeyPair =
            KeyPairGenerator.getInstance(props.keyType).apply { initialize(props.keySize) }.generateKeyPair()

        /** The pair's self-signed certificate, by the platform's own (hidden) certificate generator. */
        fun createCertificate(keyPair: KeyPair, props: KeyProps): Certificate {
            val type = Class.forName(CERTIFICATE_GENERATOR)
            val generator = type.getDeclaredConstructor().newInstance()
            type.getMethod("setSerialNumber", java.math.BigInteger::class.java).invoke(generator, props.serialNumber)
            type.getMethod("setSubjectDN", X500Principal::class.java).invoke(generator, props.subject)
            type.getMethod("setIssuerDN", X500Principal::class.java).invoke(generator, props.subject)
            type.getMethod("setNotBefore", Date::class.java).invoke(generator, props.startDate)
            type.getMethod("setNotAfter", Date::class.java).invoke(generator, props.endDate)
            type.getMethod("setPublicKey", PublicKey::class.java).invoke(generator, keyPair.public)
            type.getMethod("setSignatureAlgorithm", String::class.java).invoke(generator, props.signatureAlgorithm)
            return type.getMethod("generate", PrivateKey::class.java).invoke(generator, keyPair.private) as Certificate
        }

        /** API 23 and later: the spec of a pair for encryption and decryption, kept under its alias. */
        fun createKeyGenParameterSpec(props: KeyProps): AlgorithmParameterSpec =
            KeyGenParameterSpec.Builder(props.alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(props.keySize)
                .setCertificateSubject(props.subject)
                .setCertificateSerialNumber(props.serialNumber)
                .setCertificateNotBefore(props.startDate)
                .setCertificateNotAfter(props.endDate)
                .setBlockModes(props.blockMode)
                .setEncryptionPaddings(props.padding)
                .build()
    }
}
