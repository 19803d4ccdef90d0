package vj

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import rs.posta.app.domain.RequestsForFundsType
import rs.posta.app.features.main.wallet.ui.RequestsForFundsListFragment

/** The two tabs of the requests for funds: the sent ones, then the received ones. */
class RequestsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = RequestsForFundsType.values().size

    override fun createFragment(position: Int): Fragment =
        RequestsForFundsListFragment.newInstance(RequestsForFundsType.values()[position])
}
