/*
 * Takes the status colors from the ui color ids, except disabled, which uses an on-dark background
 * id.
 */
package l.b.c.c.b.statuscolors

import app.mobile.ui.kit.R

class UiStatusColors : StatusColors {

    override val successColor: Int = R.color.uiColorSuccess

    override val disabledColor: Int = R.color.backgroundColorDisabledOnDark

    override val warningColor: Int = R.color.uiColorWarning

    override val errorColor: Int = R.color.uiColorError
}
