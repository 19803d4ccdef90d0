/*
 * Lists the user's cards for updating. On view creation it requests the cards for the stored
 * ExternalDeviceId, maps the response through CardsMapper, and hands success and error to
 * CardsListHandler on the main thread. The subscription is stored in the presenter's disposable
 * and disposed in onDestroy. While loading, the physical card and order texts are hidden behind
 * the progress bar, and they are shown again when loading ends.
 */
package rs.posta.app.features.main.cards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import b7.hide
import b7.show
import b7.toast
import bj.CardsListHandler
import bj.CardsListPresenter
import bj.CardsListView
import bj.IdConsumer
import ed.DisposableUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import dj.CardsAdapter
import fj.CardsMapper
import base.BaseFragment2
import base.BasePresenter
import bindings.CardsUpdateFragmentBinding
import rs.posta.app.domain.cards.CardsApi

class UpdateCardsListFragment : BaseFragment2<CardsListPresenter>(), CardsListView {
    lateinit var binding: CardsUpdateFragmentBinding
    override fun createPresenter(): BasePresenter<*> = CardsListPresenter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardsUpdateFragmentBinding.inflate(inflater, container, false)

        binding.translateModel = presenter.translateModel

        presenter.apply {
            view.showLoading()
            // A missing ExternalDeviceId preference, or a null return from getString, sends an
            // empty string; the request runs on the io scheduler while mapping and both consumers
            // run on the main thread.
            disposable = appServiceClient.retrofit.create(CardsApi::class.java)
                .getCards(prefs.getString("ExternalDeviceId", "") ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(CardsMapper(11))
                .subscribe(IdConsumer(15, CardsListHandler(this, 0)), IdConsumer(16, CardsListHandler(this, 1)))
        }
        binding.mainHeader.setView(this)
        binding.view = this
        // The context is read once so the adapter and the layout manager both get the same value.
        val context = context
        binding.adapter = CardsAdapter(context, this)
        binding.layoutManager = LinearLayoutManager(context)

        return binding.root
    }

    override fun showLoading() {
        // The order and physical card texts stay hidden until hideLoading runs, so nothing can be
        // chosen while the list is loading.
        binding.mainHeader.progressBar.show()
        binding.tvPhysicalCard.hide()
        binding.textView4.hide()
        binding.tvOrderCard.hide()
    }

    override fun hideLoading() {
        binding.mainHeader.progressBar.hide()
        binding.tvPhysicalCard.show()
        binding.textView4.show()
        binding.tvOrderCard.show()
    }

    override fun showMessage(message: String?) {
        context?.run { toast(message) }
    }

    override fun onDestroy() {
        // Disposing here, not in onDestroyView, keeps the request alive while only the view is
        // recreated.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }
}
