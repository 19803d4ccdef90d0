/*
 * Runs the third identification step, which shows free appointments in a horizontal list and
 * leaves the choice and the Next action to the presenter and the list adapter. Building the view
 * binds the adapter, the layout manager and the translations, then immediately asks the presenter
 * for free events. Next starts hidden. Presenter subscriptions are disposed when the fragment is
 * destroyed.
 */
package rs.posta.app.features.main.identification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager

import b7.ProgressUtils
import b7.ToastUtils

import ed.dispose

import base.BaseFragment2
import base.BasePresenter

import lj.ThirdStepListAdapter

import mj.ThirdStepPresenter
import mj.ThirdStepView

import bindings.ThirdStepIdentificationBinding

import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.identification.Event

import z8.VectorDrawableHelper

class ThirdStepFragment : BaseFragment2<ThirdStepPresenter>(), ThirdStepView {

    companion object {
        private const val INITIAL_VALUE = 0
    }

    lateinit var binding: ThirdStepIdentificationBinding
    private var nextButton: Button? = null
    private var event: Event? = null
    private var items = mutableListOf<Any>()

    override fun showProgress() {
        ProgressUtils.show(binding.mainHeader.progressBar)
    }

    override fun hideProgress() {
        ProgressUtils.hide(binding.mainHeader.progressBar)
    }

    override fun createPresenter(): BasePresenter<*> {
        return ThirdStepPresenter(this)
    }

    override fun showToast(message: String?) {
        context?.let { context ->
            ToastUtils.show(context, message)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThirdStepIdentificationBinding.inflate(inflater, container, false)

        // The adapter receives the fragment itself, so items can report back to this screen.
        binding.adapter = ThirdStepListAdapter(this)

        binding.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.translate = presenter.translate

        // The fetch starts while the view is still being built, so this screen's progress and
        // toast callbacks may be called during loading.
        presenter.getFreeEvents()

        VectorDrawableHelper(requireContext(), binding.stepIndicator.ivSteps).findPathByName("third_step")
            .apply {
                fillColor = resources.getColor(R.color.yellow)
            }

        binding.btnNext.setOnClickListener {
            presenter.onNextClick()
        }

        // Next starts hidden and is not shown anywhere in this file.
        binding.btnNext.visibility = View.INVISIBLE
        binding.mainHeader.handler = this

        return binding.root
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so that no subscription outlives the fragment.
        presenter.disposable?.let(::dispose)
        super.onDestroy()
    }

}
