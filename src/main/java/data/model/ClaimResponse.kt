package data.model

/** The client's open personal-data issue at the bank. */
data class ClaimResponse(
    val title: String?,
    val documentType: String?,
    val description: String?,
    val isPersonal: Boolean?,
    val id: String?
)
