package app.catalog.banner

import app.alignment.mapping.BannerStyle
import app.alignment.mapping.Banner as BannerData

/** A banner of the catalog's feed as the screen shows it: the bank's banner and its style, when the styles name it. */
data class Banner(val model: BannerData, val style: BannerStyle?)
