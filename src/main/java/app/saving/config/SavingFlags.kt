/*
 * Holds one mutable on/off switch, false until set, exposed to Java as a static field.
 */
package app.saving.config

object SavingFlags {
    @JvmField
    var enabled: Boolean = false
}
