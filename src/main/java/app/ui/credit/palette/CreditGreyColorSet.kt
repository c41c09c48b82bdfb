package app.ui.credit.palette

import app.resources.ColorIds
import app.resources.StyleIds
import app.theme.text.ColorStyle

/**
 * Same styles as CreditWhiteColorSet; only the colours change, to textColorPrimary and
 * textColorSecondary.
 */
internal class CreditGreyColorSet : ColorStyle {
  override val primaryTextColor: Int
    get() = ColorIds.textColorPrimary

  override val secondaryTextColor: Int
    get() = ColorIds.textColorSecondary

  override val subtitleColor: Int
    get() = ColorIds.textColorSecondary

  override val captionStyle: Int
    get() = StyleIds.Rbmk_Caption1

  override val titleStyle: Int
    get() = StyleIds.Rbmk_Title3

  override val footnoteStyle: Int
    get() = StyleIds.Rbmk_Caption1
}
