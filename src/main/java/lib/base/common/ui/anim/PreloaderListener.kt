package lib.base.common.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

/**
 * Keeps the bank preloader's animation going: when a run ends, the preloader is put back to its start
 * and played again, as long as it is still on screen. A preloader that was cancelled has no listener
 * left, so it stays still.
 */
class PreloaderListener(private val preloader: BankPreloaderView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        preloader.post {
            if (preloader.isAttachedToWindow) {
                preloader.cancelAnimation()
                preloader.show()
            }
        }
    }
}
