package packages

import rs.posta.app.features.posta.core.models.Pozivnica

/**
 * My packages: the account's invitations (data), a search under way, and the message shown instead
 * of the list (noData). The weekly and monthly figures, schedule and isRoomSoft are not filled by
 * any job.
 */
data class MyPackagesState(
    val noData: Boolean,
    val isProcessing: Boolean,
    val infoMessage: String,
    val weekCollect: String,
    val weekDelivery: String,
    val monthCollect: String,
    val monthDelivery: String,
    val schedule: String,
    val isRoomSoft: Boolean,
    val data: ArrayList<Pozivnica>
)
