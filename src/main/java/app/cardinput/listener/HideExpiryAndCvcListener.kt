/*
 * Applies the collapsed layout of a card input view at the moment an animation starts. Only the
 * start callback does any work, so nothing is restored when the animation ends, is cancelled or
 * repeats.
 */
package app.cardinput.listener

import android.animation.Animator
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ru.teltarel.mbdg.rbmk.components.cardinputview.CardInputView

class HideExpiryAndCvcListener(val cardInputView: CardInputView) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    /**
     * Скрываем поля срока действия и CVC, обнуляем левый отступ поля с сокращенным номером
     */
    override fun onAnimationStart(animator: Animator) {
        cardInputView.expirationView.visibility = View.GONE
        cardInputView.cvcView.visibility = View.GONE
        val shortNumberView = cardInputView.shortNumberView
        (shortNumberView.layoutParams as ConstraintLayout.LayoutParams).run {
            leftMargin = 0
            shortNumberView.layoutParams = this
        }
    }
}
