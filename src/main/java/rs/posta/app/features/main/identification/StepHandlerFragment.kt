/*
 * Sends the user to the step stored in the "currentStepVideoIdent" argument. Step 0, a missing
 * value or missing arguments all lead to handleBack. Steps 1 to 5 navigate to their fragment. Any
 * other number matches no branch, so nothing happens.
 */
package rs.posta.app.features.main.identification

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment

import base.BaseFragment

import kj.StepHandlerAction

import androidx.navigation.ActionOnlyNavDirections

import rs.fenlevik.pttandroidapp.R

/**
 * A simple [Fragment] subclass.
 */
class StepHandlerFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null arguments fall back to 0 through the Elvis operator, and a missing key also gives 0
        // because that is getInt's default.
        val step = arguments?.getInt("currentStepVideoIdent") ?: 0
        if (step == 0) {
            handleBack()
        } else {
            when (step) {
                1 -> NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_stepHandlerFragment_to_firstStepFragment))
                2 -> NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_stepHandlerFragment_to_secondStepFragment))
                3 -> NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_stepHandlerFragment_to_thirdStepFragment))
                // Only step 4 carries data: the "eventBundle" parcelable goes through
                // StepHandlerAction.
                4 -> NavHostFragment.findNavController(this).navigate(
                    StepHandlerAction(arguments?.getParcelable("eventBundle"))
                )
                5 -> NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.action_stepHandlerFragment_to_fifthStepFragment))
            }
        }
    }
}
