/*
 * Declares status slots that the implementations here fill with color resource ids, not colors.
 */
package l.b.c.c.b.statuscolors

interface StatusColors {

    val successColor: Int

    val disabledColor: Int

    val warningColor: Int

    val errorColor: Int
}
