package presenters

import api.ApiErrors
import base.BasePresenter
import io.reactivex.functions.BiConsumer
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import rs.posta.app.core.events.MustLoginEvent
import rs.posta.app.domain.User

/**
 * The wallet settings: the signed-in user, as the backend answers (a refused session means the
 * user must sign in again).
 */
class WalletSettingsPresenter(view: WalletSettingsView) : BasePresenter<WalletSettingsView>(view) {

    val callback = BiConsumer<User?, Throwable?> { user, error ->
        view.hideProgress()
        when {
            user != null -> view.showUser(user)
            (error as? HttpException)?.code() == 401 -> EventBus.getDefault().post(MustLoginEvent())
            else -> view.showMessage(error?.let(ApiErrors::reason))
        }
    }
}
