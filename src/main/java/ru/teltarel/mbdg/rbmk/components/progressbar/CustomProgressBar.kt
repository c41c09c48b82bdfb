package ru.teltarel.mbdg.rbmk.components.progressbar

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import l.b.c.c.b.progressdrawables.RoundedProgressDrawableProvider
import l.b.c.c.b.statuscolors.AccentStatusColors
import l.b.c.c.b.statuscolors.BackgroundStatusColors
import l.b.c.c.b.statuscolors.StatusColors
import l.b.c.c.b.statuscolors.UiStatusColors
import lib.ui.kit.widget.binding.Binding
import lib.ui.kit.widget.binding.Marker
import kotlin.reflect.KClass

/**
 * A horizontal bar with rounded ends (layout `customprogressbar`). The track takes the design's
 * disabled colour; the filled part its success colour, its warning colour from [WARNING_PERCENT]
 * and its error colour once the bar is full.
 */
class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyleHorizontal
) : ProgressBar(context, attrs, defStyleAttr), Binding<StatusColors>, Marker {

    init {
        isIndeterminate = false
        progressDrawable = RoundedProgressDrawableProvider(context).invoke()
    }

    override val styles: List<KClass<*>>
        get() = listOf(AccentStatusColors::class, BackgroundStatusColors::class, UiStatusColors::class)

    override var design: StatusColors? = null
        set(value) {
            field = value
            applyColors()
        }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        applyColors()
    }

    /** Moves the bar to [progress] over [ANIMATION_MS]. */
    fun setProgressWithAnimation(progress: Int) {
        ObjectAnimator.ofInt(this, "progress", this.progress, progress).apply {
            duration = ANIMATION_MS
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private fun applyColors() {
        val colors = design ?: return
        val layers = progressDrawable as? android.graphics.drawable.LayerDrawable ?: return
        val fill = when {
            max > 0 && progress >= max -> colors.errorColor
            max > 0 && progress * 100 / max >= WARNING_PERCENT -> colors.warningColor
            else -> colors.successColor
        }
        layers.findDrawableByLayerId(android.R.id.background)
            ?.setColorFilter(ContextCompat.getColor(context, colors.disabledColor), PorterDuff.Mode.SRC_IN)
        layers.findDrawableByLayerId(android.R.id.progress)
            ?.setColorFilter(ContextCompat.getColor(context, fill), PorterDuff.Mode.SRC_IN)
    }

    private companion object {
        const val WARNING_PERCENT = 80
        const val ANIMATION_MS = 300L
    }
}
