/*
 * Mutable holder recording, for the source and target cards, whether saving is enabled and
 * checked; all four flags start false.
 */
package app.payment.cardconfirm

class ConfirmFlags(
        @JvmField var sourceSaveEnabled: Boolean = false,
        @JvmField var targetSaveEnabled: Boolean = false,
        @JvmField var sourceSaveChecked: Boolean = false,
        @JvmField var targetSaveChecked: Boolean = false
)
