/*
 * Lists family requests in a RecyclerView through FamilyRequestsAdapter. FamilyRequestsPresenter
 * loads them when the view is created and again on each pull-to-refresh. The fragment acts as both
 * the presenter's view and the toolbar's action handler. The back text, the toolbar and retry all
 * leave the screen through navigateBack.
 */
package rs.posta.app.features.main.family

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment2
import ij.FamilyRequestsAdapter
import jj.FamilyRequestsPresenter
import jj.FamilyRequestsView
import bindings.FamilyRequestsFragmentBinding
import rs.fenlevik.pttandroidapp.R

class FamilyRequestsFragment : BaseFragment2<FamilyRequestsPresenter>(), FamilyRequestsView {

    lateinit var binding: FamilyRequestsFragmentBinding

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun createPresenter() = FamilyRequestsPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FamilyRequestsFragmentBinding.inflate(inflater, container, false).also { binding ->
            binding.translateModel = presenter.translateModel
        }

        // The fragment itself handles toolbar actions, such as going back.
        binding.toolbar.action = this
        binding.refreshColor = R.color.blue
        binding.swiperefresh.setOnRefreshListener { presenter.load() }
        binding.adapter = FamilyRequestsAdapter(requireContext(), this, presenter.translateModel)
        binding.layoutManager = LinearLayoutManager(context)
        binding.tvFamilyRequestsBack.setOnClickListener { navigateBack() }

        presenter.load()


        return binding.root
    }

    override fun onDestroy() {
        // Ends the presenter's subscription before teardown.
        presenter.disposable?.dispose()
        super.onDestroy()
    }

    override fun navigateBack() {
        requireActivity().onBackPressed()
    }

    /**
     * Retry leaves the screen instead of reloading the list.
     */
    override fun onRetry() {
        navigateBack()
    }


}
