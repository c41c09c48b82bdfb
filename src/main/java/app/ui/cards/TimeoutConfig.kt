/*
 * Shared mutable timeout; @JvmField exposes it to Java as a static field.
 */
package app.ui.cards

object TimeoutConfig {
    @JvmField
    var timeout = 30
}
