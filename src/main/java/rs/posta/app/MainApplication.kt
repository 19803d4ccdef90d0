package rs.posta.app

import androidx.appcompat.app.AppCompatDelegate
import android.app.Application

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Forces light mode for the whole app, whatever the device theme setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    companion object {
        /** The running application, for code that has no context of its own. */
        lateinit var instance: MainApplication
    }
}
