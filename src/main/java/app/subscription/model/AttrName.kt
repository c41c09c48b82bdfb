/*
 * Maps each subscription document kind to a wire string, and per kind to a stored value, a display
 * value and a text formatter. fromValue turns an incoming string back into a constant. The other
 * lookups switch on the constant and either read from a StringResources or build a formatter. Each
 * lookup is an exhaustive when, so a new constant will not compile until every lookup has a branch
 * for it.
 */
package app.subscription.model

import app.config.ModuleMarker
import app.config.StringResources
import ui.formatters.AllCapsFormatter
import ui.formatters.DigitsOnlyFormatter
import ui.formatters.SnilsFormatter
import ui.formatters.PlainNumberFormatter
import ui.formatters.TextFormatter
import ui.formatters.UpperCaseFormatter

/**
 * value is the string sent and received, which differs from the constant's name; fromValue matches
 * on value, not name.
 */
enum class AttrName ( val value: String) {
    INN("inn"),
    SNILS("snils"),
    DRIVER_LICENSE_NUMBER("driverLicenseNumber"),
    VEHICLE_REGISTRATION_NUMBER("vehicleRegistrationNumber"),
    PASSPORT_NUMBER("passportNumber"),
    ELS("singlePersonalAcc");

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose value equals the
         * argument exactly, case included. For example, "singlePersonalAcc" gives ELS, while "ELS"
         * or an unknown string gives null.
         */
        fun fromValue(value: String): AttrName? {
            values().forEach {
                if (it.value == value) {
                    return it
                }
            }
            return null
        }

        /**
         * source must be a StringResources or the cast throws ClassCastException; the same holds
         * in getAttrDisplayValue.
         */
        fun getAttrValue(attrName: AttrName, source: ModuleMarker): String {
            return when (attrName) {
                INN -> {
                    (source as StringResources).innValue
                }
                SNILS -> {
                    (source as StringResources).snilsValue
                }
                DRIVER_LICENSE_NUMBER -> {
                    (source as StringResources).driverLicenseValue
                }
                VEHICLE_REGISTRATION_NUMBER -> {
                    (source as StringResources).vehicleRegistrationValue
                }
                PASSPORT_NUMBER -> {
                    (source as StringResources).passportValue
                }
                ELS -> {
                    (source as StringResources).elsValue
                }
            }
        }

        fun getAttrDisplayValue(attrName: AttrName, source: ModuleMarker): String {
            return when (attrName) {
                INN -> {
                    (source as StringResources).innDisplayValue
                }
                SNILS -> {
                    (source as StringResources).snilsDisplayValue
                }
                DRIVER_LICENSE_NUMBER -> {
                    (source as StringResources).driverLicenseDisplayValue
                }
                VEHICLE_REGISTRATION_NUMBER -> {
                    (source as StringResources).vehicleRegistrationDisplayValue
                }
                PASSPORT_NUMBER -> {
                    (source as StringResources).passportDisplayValue
                }
                ELS -> {
                    (source as StringResources).elsDisplayValue
                }
            }
        }

        /**
         * Returns a new formatter on every call, so no instance is shared. DRIVER_LICENSE_NUMBER
         * and VEHICLE_REGISTRATION_NUMBER each get their own UpperCaseFormatter.
         */
        fun createHandler(attrName: AttrName): TextFormatter {
            return when (attrName) {
                INN -> {
                    PlainNumberFormatter()
                }
                SNILS -> {
                    SnilsFormatter()
                }
                DRIVER_LICENSE_NUMBER -> {
                    UpperCaseFormatter()
                }
                VEHICLE_REGISTRATION_NUMBER -> {
                    UpperCaseFormatter()
                }
                PASSPORT_NUMBER -> {
                    DigitsOnlyFormatter()
                }
                ELS -> {
                    AllCapsFormatter()
                }
            }
        }
    }
}
