/*
 * Welcome fragment that acts as the WelcomeView for a WelcomePresenter made in createPresenter.
 * When its view is created, it applies the saved language and starts a status check whose results
 * the presenter handles. Errors from the presenter arrive as toasts through showError, and
 * onSuccess does nothing. onDestroy disposes the status subscription before the base class runs.
 */
package rs.posta.app.features.welcome.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import api.ApiService

import base.BaseFragment2
import base.BasePresenter

import bindings.WelcomeFragmentBinding

import java.util.Locale

import b7.ToastUtils
import ed.DisposableUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import welcome.WelcomePresenter
import welcome.WelcomeView

class WelcomeFragment : BaseFragment2<WelcomePresenter>(), WelcomeView {

    private lateinit var binding: WelcomeFragmentBinding

    override fun createPresenter(): BasePresenter<*> {
        return WelcomePresenter(this)
    }

    override fun showError(error: String) {
        // The toast appears only while the fragment still has a context; after detach, the message
        // is dropped.
        getContext()?.let { ToastUtils.showToast(it, error) }
    }

    override fun onSuccess() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = WelcomeFragmentBinding.inflate(
            inflater, container, false
        )

        val prefs = presenter.prefs

        // A missing value defaults to "sr_RS". Only exactly "en_US" selects English, and any other
        // value, null included, sets Serbian.
        if ((prefs.getString("lang", "sr_RS") ?: "") == "en_US") {
            getContext()?.let { ToastUtils.setLocale(it, Locale.ENGLISH) }
        } else {
            getContext()?.let { ToastUtils.setLocale(it, Locale("sr")) }
        }

        // Responses go to handleResponse and errors to handleError on the presenter. The
        // subscription is kept on the presenter so onDestroy can reach it.
        presenter.disposable = presenter.appServiceClient.retrofit.create(ApiService::class.java).checkStatus()
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                { presenter.handleResponse(it) },
                { presenter.handleError(it) }
            )


        return binding.root
    }



    override fun onDestroy() {
        // Disposing here stops a pending status check from delivering its result after the
        // fragment is gone.
        presenter.disposable?.let { DisposableUtils.dispose(it) }
        super.onDestroy()
    }
}
