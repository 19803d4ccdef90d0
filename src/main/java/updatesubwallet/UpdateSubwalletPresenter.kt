package updatesubwallet

import androidx.core.os.bundleOf
import api.ApiErrors
import androidx.navigation.fragment.NavHostFragment
import base.BasePresenter
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.family.FamilyApi
import rs.posta.app.domain.family.RenameSubWalletRequest
import rs.posta.app.domain.family.SubWalletRequest
import rs.posta.app.domain.identification.Event
import rs.posta.app.domain.identification.IdentificationApi
import rs.posta.app.features.main.family.UpdateSubwalletFragment

/**
 * One sub-wallet: blocks, unblocks, renames or deletes it; starts the video identification.
 */
class UpdateSubwalletPresenter(view: UpdateSubwalletFragment) : BasePresenter<UpdateSubwalletFragment>(view) {

    private val api get() = appServiceClient.retrofit.create(FamilyApi::class.java)

    fun block(walletId: Int) = call(api.blockSubWallet(SubWalletRequest(walletId))) {
        view.isBlocked = 1
        view.setupButtons()
        translateModel?.subwallet_blocked_successful
    }

    fun unblock(walletId: Int) = call(api.unblockSubWallet(SubWalletRequest(walletId))) {
        view.isBlocked = 0
        view.setupButtons()
        translateModel?.subwallet_unblocked_successful
    }

    fun delete(walletId: Int) = call(api.deleteSubWallet(SubWalletRequest(walletId))) {
        view.handleBack()
        translateModel?.subwallet_deleted_successful
    }

    fun rename(walletId: Int, alias: String) = call(api.renameSubWallet(RenameSubWalletRequest(alias, walletId))) {
        view.binding.aliasHeader.text = it.fwr_receiver_alias
        view.binding.aliasText.text = it.fwr_receiver_alias
        translateModel?.subwallet_alias_changed_succesful
    }

    /**
     * Opens the video identification (through its steps' router) at the step its status has reached:
     * the confirmation once the operator has checked the data, the countdown to a reserved
     * appointment, the free appointments once both sides of the ID are uploaded, else the first photo.
     */
    fun identify() {
        view.showProgress()
        disposable = appServiceClient.retrofit.create(IdentificationApi::class.java).getVideoIdentificationStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (status) ->
                view.hideProgress()
                val event = Moshi.Builder().build().adapter(Event::class.java).fromJsonValue(status.reservedEvent)
                val step = when {
                    status.verifiedByOperator == 1 -> 5
                    event != null -> 4
                    status.uploadedFrontSide == 1 && status.uploadedBackSide == 1 -> 3
                    else -> 1
                }
                NavHostFragment.findNavController(view).navigate(R.id.stepHandlerFragment,
                    bundleOf("currentStepVideoIdent" to step, "eventBundle" to event))
            }, { error ->
                view.hideProgress()
                view.showMessage(ApiErrors.reason(error))
            })
    }

    /** Runs the call; its result gives the message shown (the server's when the translation has none). */
    private fun <T : Any> call(single: Single<T>, done: (T) -> String?) {
        view.showProgress()
        disposable = single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                view.hideProgress()
                val message = done(result)
                view.showMessage(message?.takeIf { it.isNotEmpty() }
                    ?: (result as? rs.posta.app.core.models.MessageResponse)?.message)
            }, { error ->
                view.hideProgress()
                view.showMessage(ApiErrors.reason(error))
            })
    }
}
