/*
 * Holder behind TextDrawable.text; it overrides nothing, so every assignment is accepted and
 * stored without side effects.
 */
package inputview.internal

import kotlin.properties.ObservableProperty

internal class TextObservableProperty(
        initialValue: String?,
        private val owner: TextDrawable
) : ObservableProperty<String?>(initialValue) {
}
