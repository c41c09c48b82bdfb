/*
 * Colors for primary, secondary and title text, plus an inverse StatusColors scheme.
 */
package app.ui.textcolors

import l.b.c.c.b.statuscolors.StatusColors

interface TextColors {
    fun primaryTextColor(): Int

    fun secondaryTextColor(): Int

    fun titleTextColor(): Int

    fun inverseScheme(): StatusColors
}
