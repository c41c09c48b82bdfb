package app.catalog.model

/**
 * How opening the account ended, for the result dialog: its text and image caption, whether the
 * bank took the order ([isShowImage]) and whether it is still processing it ([isShowCardView]; null
 * when the order was not taken).
 */
data class ConfirmInfo(
    val textSubtitle: String,
    val textImage: String?,
    val isShowImage: Boolean,
    val isShowCardView: Boolean?
) {
    val title: String? get() = textImage
    val subTitle: String get() = textSubtitle
    val isFinal: Boolean get() = isShowImage
    fun inProgress(): Boolean? = isShowCardView
}
