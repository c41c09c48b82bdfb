/*
 * Uses one accent background id for success, warning and error, so only the disabled status
 * differs from the others.
 */
package l.b.c.c.b.statuscolors

import app.mobile.ui.kit.R

class AccentStatusColors : StatusColors {

    override val successColor: Int = R.color.backgroundColorAccent

    override val disabledColor: Int = R.color.backgroundColorDisabled

    override val warningColor: Int = R.color.backgroundColorAccent

    override val errorColor: Int = R.color.backgroundColorAccent
}
