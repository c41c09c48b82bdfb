package autopay.model

/**
 * Only name and value are readable after construction; both may be null.
 */
class MobileAutoPayProvider(
    val name: String?,
    imageUrl: String?,
    activatedImgUrl: String?,
    providerName: String?,
    val value: Int?,
    table_code: String?,
    isSbp_enabled: Boolean
)
