package app.ui.credit.palette

import app.resources.ColorIds
import app.resources.StyleIds
import app.theme.text.ColorStyle

/**
 * Light text palette: primary is white, subtitle and secondary share textColorWhiteSecondary, and
 * caption and footnote share Rbmk_Caption1.
 */
internal class CreditWhiteColorSet : ColorStyle {
  override val primaryTextColor: Int
    get() = ColorIds.textColorWhite

  override val subtitleColor: Int
    get() = ColorIds.textColorWhiteSecondary

  override val secondaryTextColor: Int
    get() = ColorIds.textColorWhiteSecondary

  override val titleStyle: Int
    get() = StyleIds.Rbmk_Title3

  override val captionStyle: Int
    get() = StyleIds.Rbmk_Caption1

  override val footnoteStyle: Int
    get() = StyleIds.Rbmk_Caption1
}
