package keystore

import android.os.Build

/** What the keystore helpers go by: the device's API level and their log tag. */
object CryptoConfig {
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

    const val logTag = "KeyStoreHelper"
}
