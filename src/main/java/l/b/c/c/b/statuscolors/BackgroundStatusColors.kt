/*
 * Gives each status its own background id; disabledColor is the same id that AccentStatusColors
 * uses.
 */
package l.b.c.c.b.statuscolors

import app.mobile.ui.kit.R

class BackgroundStatusColors : StatusColors {
    override val successColor: Int = R.color.backgroundColorSuccess

    override val disabledColor: Int = R.color.backgroundColorDisabled

    override val warningColor: Int = R.color.backgroundColorWarning

    override val errorColor: Int = R.color.backgroundColorError
}
