package details

/** Package details' alert. */
data class PackageDetailsState(
    val isAlertDialogVisible: Boolean,
    val alertDialogDescription: String
)
