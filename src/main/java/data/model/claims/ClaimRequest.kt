package data.model.claims

/** The change sent for a personal-data issue: the user's comment, whether it is their own, the files. */
data class ClaimRequest(
    val comment: String?,
    val flag: Boolean?,
    val attachments: List<ClaimAttachment>?
)

/** An uploaded file as the claim sends it: [content] is the kind of document it shows. */
data class ClaimAttachment(
    val name: String,
    val contentType: String,
    val content: String?,
    val size: Int,
    val id: String
)

/** The bank's answer to the change: its comment, and its error code when there is one. */
data class ClaimRequestResult(
    val comment: String,
    val errorMessage: String,
    val errorCode: String?
) {
    /** The bank's comment names the accepted issue: the result screen shows it. */
    val id: String
        get() = comment
}
