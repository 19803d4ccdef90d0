package welcome

import android.content.Intent
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import api.ApiErrors
import api.ApiService
import base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.posta.app.core.models.TranslateAdapter
import rs.posta.app.core.models.TranslateVersion
import rs.posta.app.features.main.container.ui.MainActivity
import storage.PreferencesManager

/**
 * The start's status check: the service answers with the version of its translations. The
 * translations of the chosen language are fetched and stored when that version is not stored yet;
 * then the main container opens in place of the welcome screen.
 */
class WelcomePresenter(view: WelcomeView) : BasePresenter<WelcomeView>(view) {

    fun handleResponse(version: TranslateVersion) {
        val language = PreferencesManager(context).language()
        val key = PreferencesManager.translationsKey(language)
        if (prefs.contains(key) && prefs.getInt(key + VERSION, -1) == version.version) {
            openMain()
            return
        }
        disposable = appServiceClient.retrofit.create(ApiService::class.java).getTranslations(language)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ translations ->
                prefs.edit {
                    putString(key, TranslateAdapter.toJson(translations))
                    putInt(key + VERSION, version.version)
                }
                openMain()
            }, ::handleError)
    }

    fun handleError(error: Throwable) {
        view.showError(ApiErrors.reason(error))
    }

    private fun openMain() {
        val activity = (view as Fragment).requireActivity()
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
        view.onSuccess()
    }

    companion object {
        private const val VERSION = "_version"
    }
}
