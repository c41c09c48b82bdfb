/*
 * Implements ColorStyle with primary and secondary text colors, using Title3 for titles and
 * Caption1 for captions and aliases.
 */
package app.ui.credit.palette

import app.resources.ColorIds
import app.resources.StyleIds
import app.theme.text.ColorStyle

internal class CreditGreyColorSet : ColorStyle {
  override val primaryColor: Int
    get() = ColorIds.textColorPrimary

  override val secondaryColor: Int
    get() = ColorIds.textColorSecondary

  /**
   * Returns the same id as secondaryColor, so both slots always match.
   */
  override val textColor: Int
    get() = ColorIds.textColorSecondary

  override val captionStyle: Int
    get() = StyleIds.Rbmk_Caption1

  override val titleStyle: Int
    get() = StyleIds.Rbmk_Title3

  override val aliasStyle: Int
    get() = StyleIds.Rbmk_Caption1
}
