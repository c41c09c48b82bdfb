package app.ui.kit.core.components.cardwithrequisites.style

/**
 * Colours (R.color, ColorIds) of a CardWithRequisitesView's requisites panel: the CVC caption and
 * number, the magnetic line, and the panel's outline, or, with a transparent outline, its shadow
 * and its fill blended from two colours.
 */
interface CardWithRequisitesDesign {
    val cvcTitleColor: Int
    val cvcNumberColor: Int
    val lineColor: Int
    val borderColor: Int
    val backgroundColor: Int
    val fillColor: Int
    val gradientColor: Int
}
