package trackpackages

import androidx.annotation.StringRes
import rs.fenlevik.pttandroidapp.R
import util.LocalizedText

/** One of the four things the service tracks, with its VrstaUsluge. */
data class TrackingType(val typeId: Int, @StringRes val label: Int) {
    companion object {
        val ALL = listOf(
            TrackingType(1, R.string.rsLblShipment),
            TrackingType(2, R.string.rsLblTelegram),
            TrackingType(3, R.string.rsRbtPostNetOrder),
            TrackingType(4, R.string.rsRbtPostOrder)
        )
    }
}

/**
 * The tracking form: the chosen kind (-1 none), the number, and the status message that shows the
 * check's refusal or the result.
 */
data class TrackPackagesState(
    val isStatusMessage: Boolean,
    val statusMessage: String,
    val selectedTrackingTypeIndex: Int,
    val trackingTypes: ArrayList<TrackingType>,
    val searchQuery: String,
    val trackingResult: LocalizedText?
)
