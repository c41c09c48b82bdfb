package app.config

import java.math.BigDecimal

/** The app's fixed values, under the name most screens use ([Constants]). */
object AppConstants {

    /** The app's fixed locale, for upper-casing titles and formatting amounts. */
    val locale: java.util.Locale
        get() = Constants.Locale

    /** The smallest amount step (one kopeck). */
    val minorUnitStep: BigDecimal
        get() = Constants.minorUnitStep

    /** One unit of a currency, the least a transfer may be. */
    val unit: BigDecimal
        get() = Constants.unit
}
