/*
 * Interpolator giving a sine wave of `frequency` cycles per unit input, whose size shrinks as
 * exp(-decay·input).
 */
package app.cards.mapping

import android.animation.TimeInterpolator
import kotlin.math.sin

internal class DampedSineInterpolator(private val frequency: Float, private val decay: Float) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        // Example: with frequency 1 and decay 0, input 0.25 gives 1 and input 0.5 gives 0.
        return (Math.exp((-input * decay).toDouble()) * sin(frequency.toDouble() * input.toDouble() * 2.0 * Math.PI)).toFloat()
    }

}
