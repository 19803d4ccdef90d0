package packages

/** The about screen: loading, failed, its image's address and its text. */
data class AboutUsState(
    val isLoading: Boolean,
    val isError: Boolean,
    val urlImage: String,
    val description: String
)
