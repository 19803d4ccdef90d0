/*
 * Shows the fifth identification step. onCreateView inflates the binding, tints the illustration
 * path named fifth_step yellow, binds the translations and header, and attaches an
 * ActionClickListener with code 15 to the action button. openStepHandler, which is part of
 * FifthStepView, navigates to the step handler fragment.
 */
package rs.posta.app.features.main.identification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment2
import base.BasePresenter
import androidx.navigation.ActionOnlyNavDirections
import bindings.FifthStepIdentificationBinding
import clicklisteners.ActionClickListener
import identificationsteps.FifthStepPresenter
import identificationsteps.FifthStepView
import rs.fenlevik.pttandroidapp.R
import androidx.navigation.fragment.NavHostFragment
import z8.VectorDrawableHelper

class FifthStepFragment : BaseFragment2<FifthStepPresenter>(), FifthStepView {

    lateinit var binding: FifthStepIdentificationBinding

    override fun createPresenter(): BasePresenter<*> {
        return FifthStepPresenter(this)
    }

    override fun openStepHandler() {
        // Uses the fragment's NavController with an action that carries no arguments.
        NavHostFragment.findNavController(this)
                .navigate(ActionOnlyNavDirections(R.id.action_fifthStepFragment_to_stepHandlerFragment))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FifthStepIdentificationBinding.inflate(
                inflater, container, false
        )
        val vector = VectorDrawableHelper(requireContext(), binding.illustration.illustrationImage)
        // Only the path named fifth_step is recolored; the other paths keep their drawable colors.
        val path = vector.findPathByName("fifth_step")
        path.fillColor = resources.getColor(R.color.yellow)
        binding.translateModel = presenter.translateModel
        binding.actionButton.setOnClickListener(ActionClickListener(15, this))
        binding.mainHeader.param = this
        return binding.root
    }
}
