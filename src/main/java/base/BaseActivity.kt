package base

import androidx.appcompat.app.AppCompatActivity
import storage.PreferencesManager

/**
 * Base of the Kotlin program's activities.
 */
open class BaseActivity : AppCompatActivity() {

    fun preferences(): PreferencesManager = PreferencesManager(this)
}
