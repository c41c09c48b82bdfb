package obnotix.style

import l.b.c.c.b.statuscolors.StatusColors

/**
 * Text styles are StyleIds values, and caption variants set regular and semibold to one style.
 */
interface ObnoTixStyle {
    val backgroundColor: Int
    val progressBarStyle: StatusColors
    val regularTextStyle: Int
    val counterColors: CounterColors
    val semiboldTextStyle: Int
    val previousStyle: ButtonColors
    val nextStyle: ButtonColors
    val sizes: Sizes

    /** Heights of the switcher and of its buttons, and the buttons' width, in dp. */
    interface Sizes {
        val height: Int
        val buttonHeight: Int
        val buttonWidth: Int
    }

    /** Colour ids of a previous/next button: its text, fill and arrow. */
    interface ButtonColors {
        val textColor: Int
        val backgroundColor: Int
        val iconColor: Int
    }

    /** Colour ids of the counter: the current step, then the divider and the count of steps. */
    interface CounterColors {
        val firstColor: Int
        val otherColor: Int
    }
}
