package screens

/**
 * The postal home's state: an alert (its text and whether it shows) and the language of the
 * links ("lat" or "eng"). isLoading, isError and email are not filled by any job.
 */
data class FormState(
    val originalDescription: String,
    val checkbox: Boolean,
    val isLoading: Boolean,
    val isError: Boolean,
    val email: String,
    val language: String
)
