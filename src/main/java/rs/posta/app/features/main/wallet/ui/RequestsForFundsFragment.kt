/*
 * Screen that shows requests for funds in two swipeable tabs, with the header bound to the
 * presenter's model. onCreateView inflates and binds the layout, and onViewCreated then attaches
 * the pager adapter and links the tabs to the pager.
 */
package rs.posta.app.features.main.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import base.BaseFragment2
import bindings.RequestsForFundsFragmentBinding
import rs.fenlevik.pttandroidapp.R
import tj.RequestsForFundsPresenter
import vj.RequestsPagerAdapter

class RequestsForFundsFragment: BaseFragment2<RequestsForFundsPresenter>() {

    private lateinit var binding: RequestsForFundsFragmentBinding

    override fun createPresenter() = RequestsForFundsPresenter(this)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.requests_for_funds_fragment,
            container,
            false
        )
        binding.model = presenter.getModel()
        binding.header.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in onViewCreated, after binding exists; the adapter must be set before
        // TabLayoutMediator.attach() builds the tabs from it.
        binding.viewPager.adapter = RequestsPagerAdapter(this@RequestsForFundsFragment)
        binding.run {
            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.my_requests)
                    else -> getString(R.string.incoming_requests)
                }
            }.attach()
        }
    }

}
