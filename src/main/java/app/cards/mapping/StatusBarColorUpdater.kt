/*
 * Fades a dialog's system bar colors as an animation runs. On each frame, the configured color's
 * alpha is scaled by the animated value and the result is applied to the status and navigation
 * bars through SystemBarStyles. Below Lollipop it does nothing. On older releases, light colors
 * are swapped for theme colors.
 */
package app.cards.mapping

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.LOLLIPOP
import android.os.Build.VERSION_CODES.O
import android.view.Window
import app.ui.util.isLightColor
import ui.kit.resources.util.resolveColorAttr
import kotlin.math.roundToInt
import ru.teltarel.android.beta.R

internal class StatusBarColorUpdater(private val dialog: Dialog, private val color: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values. Example: 0.5 with alpha 255 gives 127.5, which
        // rounds to 128.
        val alpha = animation.animatedValue as Float
        val tempColor = Color.alpha(this.color) * alpha

        var color = Color.argb(tempColor.roundToInt(), Color.red(this.color), Color.green(this.color), Color.blue(this.color))

        if (SDK_INT >= LOLLIPOP) {
            val window: Window? = dialog.window

            if (window != null) {
                var statusColor = color

                // Combined with the check above, this runs only on Lollipop itself.
                if (color.isLightColor() && SDK_INT <= LOLLIPOP) {
                    statusColor = window.context.resolveColorAttr(R.attr.uiOnWhiteNavigation)
                }

                // This runs after statusColor was copied, so it changes only the navigation color.
                // On API levels 22 to 25 the status bar keeps the light color.
                if (color.isLightColor() && SDK_INT < O) {
                    color = window.context.resolveColorAttr(R.attr.backgroundColorBlack)
                }

                SystemBarStyles.setBarColors(
                    view = window,
                    statusColor = statusColor,
                    navigationColor = color
                )
            }
        }
    }

}
