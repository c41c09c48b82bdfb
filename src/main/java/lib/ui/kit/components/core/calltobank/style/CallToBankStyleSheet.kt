package lib.ui.kit.components.core.calltobank.style

/** Colours (ColorIds) and text styles (StyleIds) of a CallToBankView: its plate, title and subtitle. */
interface CallToBankStyleSheet {
    fun backgroundColor(): Int
    fun titleStyle(): Int
    fun titleColor(): Int
    fun subTitleStyle(): Int
    fun subTitleColor(): Int
}
