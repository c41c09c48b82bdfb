/*
 * Carries out a text swap on one TextView across an animator's lifecycle and keeps the shared
 * TextAnimator holder in step. On repeat it puts in the new text; on cancel it restores the
 * holder's lastText instead. Both paths reapply the bottom gap. End and cancel both clear
 * holder.animator.
 */
package obnotix

import android.animation.Animator
import android.os.Build
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.obnotix.ObnoTix
import viewutil.toPixel

class TextSwitchAnimatorListener(
        val holder: ObnoTix.LabelState.TextAnimator,
        val textView: TextView,
        val text: CharSequence
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        holder.animator = null
    }

    override fun onAnimationCancel(animator: Animator) {
        textView.text = holder.lastText.get()

        // Before Lollipop the bottom gap is made with line spacing instead of padding
        val fontPadding = textView.context.toPixel(1.25f)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textView.setPadding(textView.paddingLeft, textView.paddingTop, textView.paddingRight, fontPadding)
        else
            textView.setLineSpacing(fontPadding.toFloat(), 1f)

        holder.animator = null
    }

    override fun onAnimationRepeat(animator: Animator) {
        textView.text = text

        // Before Lollipop the bottom gap is made with line spacing instead of padding
        val fontPadding = textView.context.toPixel(1.25f)
        // If toPixel returns 3, API 21 and later set the bottom padding to 3 px, while older
        // versions add 3 px of line spacing with a multiplier of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            textView.setPadding(textView.paddingLeft, textView.paddingTop, textView.paddingRight, fontPadding)
        else
            textView.setLineSpacing(fontPadding.toFloat(), 1f)
    }
}
