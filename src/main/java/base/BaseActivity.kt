package base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import storage.PreferencesManager

/**
 * Base of the Kotlin program's activities.
 */
open class BaseActivity : AppCompatActivity() {

    fun preferences(): PreferencesManager = PreferencesManager(this)

    /** Opens the activity cls with the extras, in place of this one when finish is set. */
    fun openActivity(cls: Class<*>, extras: Bundle?, finish: Boolean) {
        startActivity(Intent(this, cls).apply { extras?.let { putExtras(it) } })
        if (finish) finish()
    }
}
