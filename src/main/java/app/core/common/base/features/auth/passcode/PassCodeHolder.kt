package app.core.common.base.features.auth.passcode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ru.teltarel.mbdg.android.newcomponents.DotsView
import ru.teltarel.mbdg.android.newcomponents.KeyboardView
import ru.teltarel.mbdg.android.userstories.shared.passcode.PassCodeScreen

/** The passcode screen's views (the small layout has no letters, so [hasLetters] is false there). */
class PassCodeHolder(
    val root: View,
    val logoView: PassCodeLogoView,
    val lettersView: ImageView,
    val titleView: TextView,
    val dotsView: DotsView,
    val keyboardView: KeyboardView,
    val hasLetters: Boolean
)

/** The bank's logo, which turns as a preloader while the login runs. */
class PassCodeLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var preloader: ObjectAnimator? = null

    fun startPreloader() {
        preloader?.cancel()
        preloader = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopPreloader() {
        preloader?.cancel()
        preloader = null
        rotation = 0f
    }
}

/** With letters: once they have faded and the logo has moved to the centre, the logo turns. */
class HolderAnimationListener(private val holder: PassCodeHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = holder.logoView.startPreloader()
}

/** Without letters: once the title and dots have faded and the logo shown, the logo turns. */
class HolderFadeListener(private val holder: PassCodeHolder) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) = holder.logoView.startPreloader()
}

/** The login error was read: back to typing the code. */
class PinErrorCallback(private val screen: PassCodeScreen, private val error: Throwable) : () -> Unit {
    override fun invoke() = screen.model.onErrorShown(error)
}

/** The code must be made again: on to the auth form. */
class PinResetCallback(private val screen: PassCodeScreen) : () -> Unit {
    override fun invoke() = screen.model.onResetShown()
}

class BiometryYesAction(private val screen: PassCodeScreen) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = screen.model.onBiometryAnswer(true)
}

class BiometryNoAction(private val screen: PassCodeScreen) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = screen.model.onBiometryAnswer(false)
}

/** Closes the "code only" notice. */
object GetPaymentStateOwner : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
