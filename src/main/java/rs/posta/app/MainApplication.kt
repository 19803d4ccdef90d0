package rs.posta.app

import androidx.appcompat.app.AppCompatDelegate
import android.app.Application

class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Forces light mode for the whole app, whatever the device theme setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
