/*
 * Shows the confirmation screen after registration. It binds translations and the header's
 * listener to the inflated layout, and the continue button moves the user on to the main screen.
 */
package rs.posta.app.features.loginRegister.registration.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import base.BaseFragment2

import bindings.RegistrationSuccessFragmentBinding

import rs.fenlevik.pttandroidapp.R

import wi.RegistrationSuccessPresenter

class RegistrationSuccessFragment : BaseFragment2<RegistrationSuccessPresenter>() {


    private lateinit var binding: RegistrationSuccessFragmentBinding

    /**
     * The presenter receives this fragment.
     */
    override fun createPresenter(): RegistrationSuccessPresenter {
        return RegistrationSuccessPresenter(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the data binding layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.registration_success_fragment,
            container,
            false
        )
        binding.translations = presenter.translateModel
        binding.headerLayout.bindTranslations(presenter.translateModel)
        // The header reports its clicks back to this fragment.
        binding.headerLayout.bindListener(this)

        // navigateToMain is not declared in this class, so the call relies on the BaseFragment2
        // parent.
        binding.btnContinue.setOnClickListener {navigateToMain()}
        return binding.root

    }
}
