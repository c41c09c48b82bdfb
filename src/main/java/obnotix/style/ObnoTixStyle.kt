package obnotix.style

import l.b.c.c.b.statuscolors.StatusColors

/**
 * Text styles are StyleIds values, and caption variants set regular and semibold to one style.
 */
interface ObnoTixStyle {

    val backgroundColor: Int

    val progressBarStyle: StatusColors

    val regularTextStyle: Int

    val counterTextStyle: CounterTextStyle

    val semiboldTextStyle: Int

    val previousStyle: ButtonStyle

    val nextStyle: ButtonStyle

    val counterStyle: StepStyle

    /**
     * StepStyle and ButtonStyle declare the same members but remain separate types.
     */
    interface StepStyle {
        val textColor:  Int
        val textSize:   Int
        val padding:    Int
    }

    interface ButtonStyle {
        val textColor:  Int
        val textSize:   Int
        val padding:    Int
    }

    interface CounterTextStyle {
        val textColor: Int
        val textSize: Int
    }
}
