package app.base.ui.kit.components.cardinput.design

/**
 * Colours (ColorIds) and text styles (StyleIds) of a CardInputView: its background, the entered
 * text and the hints, each in the focused field's colour or the others' inactive one.
 */
interface CardDesign {
    val backgroundColor: Int
    val textColor: Int
    val inactiveTextColor: Int
    val hintColor: Int
    val inactiveHintColor: Int
    val textAppearance: Int
    val hintAppearance: Int
}
