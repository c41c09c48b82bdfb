package app.ui.kit.core.components.cardselector.style

import app.theme.text.ColorStyle
import ui.palette.control.ControlColors

/** The look of a CardSelectorView: its small card's colours and its three lines' text styles. */
interface CardSelectorDesign {
    val cardStyle: ControlColors
    val tripleStyle: ColorStyle
}
