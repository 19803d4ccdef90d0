/*
 * Shows one subwallet's details from the fragment arguments and wires its action buttons.
 * onCreateView inflates the binding, reads isblocked into isBlocked, then calls setupButtons,
 * which shows or hides the block and identify buttons from canBlock, isBlocked and fwStatus; it
 * also fills the status line from fwStatus. Labels come from presenter.translateModel and fall
 * back to string resources when the model or the field is null. Click and dialog listeners receive
 * this fragment plus an integer code, and the presenter's disposable is released in onDestroy.
 */
package rs.posta.app.features.main.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import base.BasePresenter
import android.text.Html
import bindings.UpdateSubwalletFragmentBinding
import rs.fenlevik.pttandroidapp.R
import ed.DisposableUtils
import subwallet.SubwalletClickListener
import subwallet.SubwalletDialogListener
import unnamed.CancelListener
import updatesubwallet.UpdateSubwalletPresenter
import updatesubwallet.UpdateSubwalletView
import b7.ProgressUtils
import b7.ToastUtils

class UpdateSubwalletFragment : BaseFragment2<UpdateSubwalletPresenter>(), UpdateSubwalletView {

    /**
     * Assigned in onCreateView. Because the property is lateinit, showProgress and hideProgress
     * throw if they are called before the view exists.
     */
    lateinit var binding: UpdateSubwalletFragmentBinding

    // 0 = not blocked, -1 = not passed in the arguments
    var isBlocked = -1

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun createPresenter(): BasePresenter<*> {
        return UpdateSubwalletPresenter(this)
    }

    fun setupButtons() {
        // Only canBlock equal to 1 shows the block button; with no arguments bundle the value
        // falls back to -1 and the button is hidden. The listener code and label follow isBlocked:
        // 0 gives code 0 and the block label, and any other value, including -1, gives code 1 and
        // the unblock label.
        if ((arguments?.getInt("canBlock") ?: -1) == 1) {
            binding.blockButton.visibility = View.VISIBLE
            if (isBlocked == 0) {
                binding.blockButton.setOnClickListener(SubwalletClickListener(this, 0))
                binding.blockButton.text = presenter.translateModel?.block_subwallet
                        ?: resources.getString(R.string.block_subwallet)
            } else {
                binding.blockButton.setOnClickListener(SubwalletClickListener(this, 1))
                binding.blockButton.text = presenter.translateModel?.unblock_subwallet
                        ?: resources.getString(R.string.unblock_subwallet)
            }
        } else {
            binding.blockButton.visibility = View.GONE
        }
        // Only fwStatus 1 shows the identify button, with listener code 2; a status of 0 or 2, or
        // no arguments, hides it.
        if ((arguments?.getInt("fwStatus") ?: -1) == 1) {
            binding.identifyMeButton.visibility = View.VISIBLE
            binding.identifyMeButton.setOnClickListener(SubwalletClickListener(this, 2))
        } else {
            binding.identifyMeButton.visibility = View.GONE
        }
    }

    fun getSubwalletId(): Int {
        return arguments?.getInt("fwrid") ?: 0
    }

    fun getAlias(): String? {
        return arguments?.getString("alias")
    }

    fun showDeleteDialog() {
        val context = context
        // When the fragment is detached there is no context, so nothing is shown.
        if (context != null) {
            ToastUtils.showDialog(
                    context,
                    presenter.translateModel?.delete_subwallet_message
                            ?: resources.getString(R.string.delete_subwallet_message),
                    SubwalletDialogListener(this, 0),
                    CancelListener(4),
                    presenter.translateModel?.dialog_delete_card_positive
                            ?: resources.getString(R.string.dialog_delete_card_positive)
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpdateSubwalletFragmentBinding.inflate(
                inflater, container, false
        )
        binding.translateModel = presenter.translateModel
        binding.mainHeader.param = this
        binding.aliasText.text = getAlias()
        binding.fragment = this
        // Read before setupButtons, because the block button's branch depends on it.
        isBlocked = arguments?.getInt("isblocked") ?: -1
        setupButtons()
        // fwStatus: 0 = request sent, 1 = accepted, 2 = denied
        binding.statusText.text = Html.fromHtml(when (arguments?.getInt("fwStatus") ?: -1) {
            0 -> presenter.translateModel?.request_sent ?: getString(R.string.request_sent)
            1 -> presenter.translateModel?.request_accepted ?: getString(R.string.request_accepted)
            // A denied request is wrapped in a grey font tag, which Html.fromHtml turns into
            // colored text; any status outside 0 to 2 leaves the line empty.
            2 -> "<font color='#8d8d8d'>${presenter.translateModel?.request_denied
                    ?: getString(R.string.request_denied)}</font>"
            else -> ""
        }, Html.FROM_HTML_MODE_LEGACY)
        binding.aliasHeader.text = getAlias()
        binding.aliasText.text = getAlias()
        return binding.root
    }

    override fun onDestroy() {
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun showMessage(message: String?) {
        context?.let { ToastUtils.show(it, message) }
    }
}
