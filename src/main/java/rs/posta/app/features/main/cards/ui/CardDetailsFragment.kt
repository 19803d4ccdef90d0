/*
 * Shows one payment card: the cardholder name, the Card from the fragment arguments, its formatted
 * number, synonym and expiry. When the card has secretData, updateViews looks up or creates an RSA
 * key pair under the "check" alias. It picks the file based key store or the AndroidKeyStore by
 * CryptoConfig.sdkVersion, then decrypts a fixed Base64 ciphertext with the private key and, if
 * that works, stores the text as the card's cvv2. onCreateView either renders at once or, when the
 * presenter's full name is shorter than two characters, fetches the user first, and saveFullName
 * then stores the name and calls updateViews. Any pending request is disposed in onDestroy.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.edit

import appservice.AppServiceAccess

import base.BaseFragment2
import base.BasePresenter

import common.ContactPermissionListener

import bindings.CardDetailsFragmentBinding

import utils.UserRequests
import b7.formatCardNumber
import b7.formatExpiryDate
import b7.hide
import b7.normalizeCardNumber
import utils.PresenterFactory
import b7.show
import utils.showToast

import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableEntryException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.util.Calendar

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.security.auth.x500.X500Principal

import keygen.KeyGenHolder

import keystore.CryptoConfig
import keystore.KeyProps
import keystore.KeyStoreHelper
import keystore.decryptBlocks

import presenters.CardDetailsPresenter

import rs.posta.app.domain.User
import rs.posta.app.domain.cards.Card

/**
 * Acts as the view for CardDetailsPresenter, and its overrides below are the callbacks that show
 * progress, toasts, bound fields and the fetched user's name.
 */
class CardDetailsFragment : BaseFragment2<CardDetailsPresenter>(), AppServiceAccess,
    ContactPermissionListener {
    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException, so every method below must run after the view is
     * created.
     */
    lateinit var binding: CardDetailsFragmentBinding

    override fun createPresenter(): BasePresenter<*> = CardDetailsPresenter(this)

    /**
     * Returns null when the fragment has no arguments or nothing is stored under "cardBundle", and
     * every caller below handles that through safe calls.
     */
    fun getCard() =  arguments?.getParcelable<Card>("cardBundle")

    /**
     * Runs once the full name is known, either straight from onCreateView or from saveFullName
     * after the user fetch. It binds name and card, optionally fills cvv2 by decryption, and then
     * writes the text fields.
     */
    fun updateViews() {
        // Show cardholder name
        val fullName = (presenter as CardDetailsPresenter).getFullName()
        binding.setFullName(fullName)

        binding.setCard(getCard())

        // The whole key lookup and decryption runs only when the bound card has secretData;
        // otherwise only the text fields at the end are filled.
        binding.card?.secretData?.let {
            val keyStoreHelper = KeyStoreHelper(requireContext())
            // Protects the entry in the file based key store; the AndroidKeyStore reads below pass
            // a null password instead.
            val password = "check".toCharArray()
            // The generated certificate is valid from now until the same moment one year later,
            // because end is start plus one YEAR.
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            end.add(Calendar.YEAR, 1)

            // Before API 18 keys live in a file based key store, later in the AndroidKeyStore
            val hasKeySet = try {
                // Below API 18 only the file store is checked, on API 18 to 22 the AndroidKeyStore
                // and then the file store, and from API 23 only the AndroidKeyStore. The inner
                // catches handle only file store failures; if the AndroidKeyStore lookup itself
                // throws, the outer catches handle it.
                when {
                    CryptoConfig.sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2 -> keyStoreHelper.getFileKeyStore()?.isKeyEntry("check") == true
                    CryptoConfig.sdkVersion < Build.VERSION_CODES.M -> keyStoreHelper.getAndroidKeyStore()?.isKeyEntry("check") == true || try {
                        // Fall back to the file based key store
                        keyStoreHelper.getFileKeyStore()?.isKeyEntry("check") == true
                    } catch (e: KeyStoreException) {
                        keyStoreHelper.logError(e)
                        false
                    } catch (e: CertificateException) {
                        keyStoreHelper.logError(e)
                        false
                    } catch (e: IOException) {
                        keyStoreHelper.logError(e)
                        false
                    } catch (e: NoSuchAlgorithmException) {
                        keyStoreHelper.logError(e)
                        false
                    }
                    else -> keyStoreHelper.getAndroidKeyStore()?.isKeyEntry("check") == true
                }
            } catch (e: KeyStoreException) {
                // Every lookup failure counts as no key, so the next step generates a new pair
                // under the same alias instead of reading one.
                keyStoreHelper.logError(e)
                false
            } catch (e: CertificateException) {
                keyStoreHelper.logError(e)
                false
            } catch (e: IOException) {
                keyStoreHelper.logError(e)
                false
            } catch (e: NoSuchAlgorithmException) {
                keyStoreHelper.logError(e)
                false
            }

            // keyPair ends up null whenever any generation or lookup branch fails or finds no
            // entry.
            val keyPair = if (!hasKeySet) {
                val builder = KeyGenHolder(26)
                // The cast throws ClassCastException if the holder supplies another type, and that
                // exception is not caught here.
                val keyProps = builder.keyProps as KeyProps
                keyProps.alias = "check"
                keyProps.password = password
                // 2048-bit RSA with PKCS1 padding gives 2048 / 8 = 256-byte ciphertext blocks,
                // which is the block size passed to decryptBlocks below.
                keyProps.keySize = 2048
                keyProps.keyType = "RSA"
                keyProps.serialNumber = BigInteger.ONE
                keyProps.startDate = start.time
                keyProps.subject = X500Principal("CN=" + "check" + " CA Certificate")
                keyProps.endDate = end.time
                keyProps.blockMode = "ECB"
                keyProps.padding = "PKCS1Padding"
                keyProps.signatureAlgorithm = "SHA256WithRSAEncryption"

                when {
                    // Below API 18 the pair and a certificate are made in software, and the
                    // private key is stored with that one-certificate chain. The whole store is
                    // then written to keyStoreFile; without the store call the entry would exist
                    // only in memory. Every listed failure, the reflection ones included, is
                    // logged and gives null.
                    CryptoConfig.sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2 -> try {
                        val keypair = KeyStoreHelper.createKeyPair(keyProps)
                        val privateKey = keypair.private
                        val cert = KeyStoreHelper.createCertificate(keypair, keyProps)
                        val keyStore = keyStoreHelper.getFileKeyStore()
                        keyStore.setKeyEntry(keyProps.alias, privateKey, keyProps.password, arrayOf<Certificate?>(cert))
                        // use closes the stream even when store throws.
                        FileOutputStream(keyStoreHelper.keyStoreFile).use { out -> keyStore.store(out, keyStoreHelper.keyStorePassword) }
                        keypair
                    } catch (e: NoSuchAlgorithmException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: CertificateException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: KeyStoreException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: IOException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: UnsupportedOperationException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: NoSuchMethodException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: InvocationTargetException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: InstantiationException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: IllegalAccessException) {
                        keyStoreHelper.logError(e)
                        null
                    }
                    // On API 18 to 22 the pair is generated inside the AndroidKeyStore from the
                    // helper's KeyPairGeneratorSpec, so it is kept there with no separate save.
                    CryptoConfig.sdkVersion < Build.VERSION_CODES.M -> try {
                        val spec = keyStoreHelper.createKeyPairGeneratorSpec(keyProps)
                        val generator = KeyPairGenerator.getInstance(keyProps.keyType, "AndroidKeyStore")
                        generator.initialize(spec)
                        generator.generateKeyPair()
                    } catch (e: NoSuchAlgorithmException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: NoSuchProviderException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: InvalidAlgorithmParameterException) {
                        keyStoreHelper.logError(e)
                        null
                    }
                    else -> try {
                        // From API 23 the same properties go into a KeyGenParameterSpec built by
                        // the helper, again generated inside the AndroidKeyStore.
                        val spec = KeyStoreHelper.createKeyGenParameterSpec(keyProps)
                        val generator = KeyPairGenerator.getInstance(keyProps.keyType, "AndroidKeyStore")
                        generator.initialize(spec)
                        generator.generateKeyPair()
                    } catch (e: NoSuchAlgorithmException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: NoSuchProviderException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: InvalidAlgorithmParameterException) {
                        keyStoreHelper.logError(e)
                        null
                    }
                }
            } else {
                when {
                    CryptoConfig.sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2 -> try {
                        // An entry of another type would make the cast throw ClassCastException,
                        // which none of these catches handle; a missing entry gives a null
                        // keyPair.
                        val entry = keyStoreHelper.getFileKeyStore().getEntry("check", KeyStore.PasswordProtection(password)) as KeyStore.PrivateKeyEntry?
                        if (entry != null) KeyPair(entry.certificate.publicKey, entry.privateKey) else null
                    } catch (e: NoSuchAlgorithmException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: CertificateException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: KeyStoreException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: IOException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: UnrecoverableEntryException) {
                        keyStoreHelper.logError(e)
                        null
                    }
                    else -> try {
                        // From API 18 the private key is read without a password, and the public
                        // key comes from the certificate stored under the same alias.
                        val keyStore = keyStoreHelper.getAndroidKeyStore()
                        val privateKey = keyStore.getKey("check", null) as PrivateKey?
                        if (privateKey != null) {
                            val publicKey = keyStore.getCertificate("check").publicKey
                            KeyPair(publicKey, privateKey)
                        } else if (CryptoConfig.sdkVersion < Build.VERSION_CODES.M) {
                            // On API 18 to 22 the key may exist only in the file based key store.
                            val entry = keyStoreHelper.getFileKeyStore().getEntry("check", KeyStore.PasswordProtection(password)) as KeyStore.PrivateKeyEntry?
                            if (entry != null) KeyPair(entry.certificate.publicKey, entry.privateKey) else null
                        } else null
                    } catch (e: NoSuchAlgorithmException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: CertificateException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: KeyStoreException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: IOException) {
                        keyStoreHelper.logError(e)
                        null
                    } catch (e: UnrecoverableEntryException) {
                        keyStoreHelper.logError(e)
                        null
                    }
                }
            }

            // keyPair is null whenever lookup or generation failed; the cipher then has no key and
            // the decryption fails like a wrong key's.
            val androidPrivateKey = keyPair?.private
            // Stays null unless both the decryption and the UTF-8 decoding finish, which is what
            // decides whether cvv2 changes.
            var value: String? = null
            try {
                // The transformation matches keyProps: RSA, ECB block mode and PKCS1Padding.
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.DECRYPT_MODE, androidPrivateKey)
                // The ciphertext is decoded with Base64.DEFAULT and decrypted in 256-byte blocks,
                // one RSA block per 2048-bit key.
                val bytes = cipher.decryptBlocks(Base64.decode("WYX6i2v3ZgoxFa8AoKkameiBbZZB6Dt3GaZnJP6W3TO8EU/pXbMWza1eLwlrC90zIPpJEani5cECpVGT8QMYM+lKadXcf+tE7Ts/8XGO6p1vCSxxhZkLkgIBeAn6sNEJlD6wD+K5zD88f4QbhirCJMYZmw6dPItZL1icKvLrPv6ovNLEf2goSb2SJGLhtNbjjTnlwyc6KSp09UhiZU8ax4dJFPfdCX5ypt2FCIt8yMs2N544qS+4tB2Zgfzw0OWSSgYBu3KE/84bo7LQAnKGvuhW7TkvBOgxd6pzLY1ctLOJ4JT7laFChq3svxPqBIRnk2xBhpLJUg1uQIEWTt0AyQ==", Base64.DEFAULT), 256)
                value = String(bytes, charset = Charset.forName("UTF-8"))
            } catch (e: NoSuchAlgorithmException) {
                // Each crypto failure is only logged under CryptoConfig.logTag, so the screen
                // still renders with the card's previous cvv2.
                Log.e(CryptoConfig.logTag, e.toString())
            } catch (e: NoSuchPaddingException) {
                Log.e(CryptoConfig.logTag, e.toString())
            } catch (e: InvalidKeyException) {
                Log.e(CryptoConfig.logTag, e.toString())
            } catch (e: BadPaddingException) {
                Log.e(CryptoConfig.logTag, e.toString())
            } catch (e: IllegalBlockSizeException) {
                Log.e(CryptoConfig.logTag, e.toString())
            } catch (e: IOException) {
                Log.e(CryptoConfig.logTag, e.toString())
            } catch (e: InvalidAlgorithmParameterException) {
                Log.e(CryptoConfig.logTag, e.toString())
            }

            // The decrypted text is the cvv2. When the decryption failed, cvv2 keeps its value.
            value?.let { v -> it.cvv2 = v }
        }

        // The number is normalized and then formatted for the card header, while the row below
        // shows the normalized number without formatting.
        binding.cardInfo.number.text = getCard()?.secretData?.cardNumber?.normalizeCardNumber()?.formatCardNumber()
        binding.cardInfo.synonym.text = getCard()?.cardSynonym
        binding.cardRows.numberRow.value = getCard()?.secretData?.cardNumber?.normalizeCardNumber()
        // The expiry row shows the value run through formatExpiryDate; with no card or no
        // expiryDate it is set to null.
        binding.cardRows.expiryRow.value = getCard()?.secretData?.expiryDate?.formatExpiryDate()
    }

    /**
     * Inflates without attaching to the container, wires the binding, then decides whether the
     * user must be loaded before updateViews can run.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = CardDetailsFragmentBinding.inflate(inflater, container, false).also { binding ->
        this.binding = binding
        // Header and rows need the translation model, a lifecycle owner and this fragment as row
        // listener before any data is shown.
        binding.setTranslateModel(presenter.translateModel)
        binding.mainHeader.setLifecycleOwner(this)
        binding.cardRows.setListener(this)

        val fullName = presenter.getFullName()

        when {
            // Names of zero or one character trigger a fetch, e.g. "" or "A" load the user, while
            // "Al" renders at once.
            fullName.isEmpty() || fullName.length < 2 -> {
                // Load the user first; saveFullName() refreshes the views afterwards
                showProgress()
                // The disposable is kept on the presenter so onDestroy can cancel this fetch.
                presenter.disposable = UserRequests.fetchUser(presenter.userCallback, presenter.appServiceClient)
            }
            else -> {
                updateViews()
            }
        }
    }.root

    /**
     * Joins first and last name with one space, e.g. "A" and "B" give "A B".
     */
    override fun saveFullName(user: User) {
        val fullName =
            user.firstName + " " + user.lastName

        // The edit extension applies the change asynchronously by default, and updateViews runs
        // right after without waiting for the write.
        presenter.prefs.edit { putString("user_fullName", fullName) }

        updateViews()
    }

    /**
     * Shows the progress bar in the main header; the fetch path in onCreateView calls this first.
     */
    override fun showProgress() = binding.mainHeader.progressBar.show()

    override fun hideProgress() = binding.mainHeader.progressBar.hide()

    override fun showToast(description: String?) {
        // When the fragment is detached context is null and no toast appears.
        context?.showToast(description)
    }

    override fun bindSlipField(view: View, text: String?) {
        // Delegates field binding to PresenterFactory.
        PresenterFactory.bindField(view, text)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a user fetch that is still running, so its callback does not reach a
        // destroyed view.
        presenter.disposable?.dispose()
    }
}
