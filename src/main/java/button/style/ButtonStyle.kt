/*
 * Contract for a themed button's color resource ids and its enabled flag.
 */
package button.style

interface ButtonStyle {
    val textColor: Int
    val backgroundColor: Int
    val iconColor: Int
    val disabledBackgroundColor: Int
    val isEnabled: Boolean
    val strokeColor: Int
    val accentColor: Int
}
