package base

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import api.AppServiceClient
import io.reactivex.disposables.Disposable
import rs.posta.app.core.models.TranslateModel
import storage.PreferencesManager

/**
 * What every presenter holds: its view (the fragment that made it), the app's preferences, the
 * stored translations, the REST client and the subscription of the call in flight.
 */
abstract class BasePresenter<V>(val view: V) {

    protected val context: Context
        get() = (view as Fragment).requireContext()

    val prefs: SharedPreferences by lazy { PreferencesManager(context).prefs }

    val translateModel: TranslateModel? by lazy { PreferencesManager(context).translatedText }

    val translate: TranslateModel?
        get() = translateModel

    val appServiceClient: AppServiceClient by lazy { AppServiceClient(context) }

    var disposable: Disposable? = null

    fun preferences(): SharedPreferences = prefs

    fun sharedPreferences(): SharedPreferences = prefs
}
