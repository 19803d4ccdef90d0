package kj

import android.os.Bundle
import androidx.navigation.NavDirections
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.domain.identification.Event

/** From the identification's router to the fourth step, with the reserved appointment. */
class StepHandlerAction(private val event: Event?) : NavDirections {
    override fun getActionId(): Int = R.id.action_stepHandlerFragment_to_fourthStepFragment

    override fun getArguments(): Bundle = Bundle().apply { putParcelable("eventBundle", event) }
}
