/*
 * Maps text typed into identifier fields to a form field state: Valid, Invalid, Incomplete or
 * Neutral. Each method first handles null or empty input. It then asks the injected checker for a
 * length, pattern or checksum test. Every such call casts the checker to TaxIdValidator, and the
 * checksum message casts the title to StringResources, so other implementations throw
 * ClassCastException. The methods share no mutable state and may be called in any order.
 */
package moneytransfer.subscriptions.domain

import app.config.ui.stories.forms.field.state.ActivitySessionContext
import app.config.ui.stories.forms.field.state.Invalid
import app.config.ui.stories.forms.field.state.Valid
import app.config.ui.stories.forms.field.state.Neutral
import app.config.ui.stories.forms.field.state.Incomplete
import app.config.StringResources
import app.config.ModuleMarker

class SourceValidation(
    private val sourceTitle: ModuleMarker,
    private val validator: TaxIdChecker
) : Validation {

    /**
     * Empty input and any length other than 12 give Incomplete, so a partial entry is not shown as
     * an error. Only a 12-character value reaches the checksum: "100000000074" is Valid, while
     * "100000000075" gives Invalid with the checksum message.
     */
    fun validateTaxId(taxId: CharSequence?): ActivitySessionContext {

        return when {
            taxId.isNullOrEmpty() -> Incomplete
            (validator as TaxIdValidator).isTwelveLength(taxId) && (validator as TaxIdValidator).hasValidChecksum(taxId) -> Valid()

            (validator as TaxIdValidator).isTwelveLength(taxId) && !(validator as TaxIdValidator).hasValidChecksum(taxId) -> {
                Invalid(null, (sourceTitle as StringResources).invalidChecksumMessage)
            }

            !(validator as TaxIdValidator).isTwelveLength(taxId) -> {
                Incomplete
            }

            else -> Neutral
        }
    }

    fun validateLegalEntity(inn: CharSequence?): ActivitySessionContext = when {
        // Unlike validateTaxId, empty input here is Invalid rather than Incomplete.
        inn.isNullOrEmpty() -> {
            Invalid()
        }

        (validator as TaxIdValidator).isLegalEntityLength(inn) -> {
            Valid()
        }

        else -> {
            Invalid()
        }
    }

    /**
     * Both checks must hold, and the pattern by itself already fixes the length at ten characters.
     */
    fun validatePassport(passport: CharSequence?): ActivitySessionContext = when {
        passport.isNullOrEmpty() -> {
            Invalid()
        }

        (validator as TaxIdValidator).isPassportFormat(passport) &&
                (validator as TaxIdValidator).isTenLength(passport) -> {
            Valid()
        }

        else -> {
            Invalid()
        }
    }

    fun validateShortCode(code: CharSequence?): ActivitySessionContext = when {
        code.isNullOrEmpty() -> {
            Invalid()
        }

        (validator as TaxIdValidator).isTenLengthChecked(code) -> {
            Valid()
        }

        else -> {
            Invalid()
        }
    }

    fun validateElevenDigit(number: CharSequence?): ActivitySessionContext = when {
        number.isNullOrEmpty() -> {
            Invalid()
        }

        (validator as TaxIdValidator).isElevenLength(number) -> {
            Valid()
        }

        else -> {
            Invalid()
        }
    }

    fun validateTenDigit(number: CharSequence?): ActivitySessionContext = when {
        number.isNullOrEmpty() -> {
            Invalid()
        }

        (validator as TaxIdValidator).isTenLengthAlt(number) -> {
            Valid()
        }

        else -> {
            Invalid()
        }
    }
}
