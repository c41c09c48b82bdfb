package autopay.model

/**
 * Only others (the result code) and value (the status) are readable after construction; both may be null.
 */
class MobileAutoPayProvider(
    val others: String?,
    imageUrl: String?,
    activatedImgUrl: String?,
    providerName: String?,
    val value: Int?,
    table_code: String?,
    isSbp_enabled: Boolean
)
