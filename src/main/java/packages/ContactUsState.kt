package packages

/**
 * The contact screen: loading, whether the last comment was not sent (errorMessage), the screen's
 * text and the form (name, e-mail, phone, address and the comment, content).
 */
data class ContactUsState(
    val isLoading: Boolean,
    val errorMessage: Boolean,
    val description: String,
    val name: String,
    val email: String,
    val phone: String,
    val address: String,
    val content: String
)
