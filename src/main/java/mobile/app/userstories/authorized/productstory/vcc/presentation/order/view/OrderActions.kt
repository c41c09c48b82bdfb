package mobile.app.userstories.authorized.productstory.vcc.presentation.order.view

import android.view.View
import androidx.activity.OnBackPressedCallback
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.order.view.VccCardOrderScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/*
 * The card order form's listeners.
 */

/** System back leaves the form. */
class BackCallback(private val screen: VccCardOrderScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.goBack()
}

/** The toolbar's back leaves the form. */
class ToolBarBackClick(private val screen: VccCardOrderScreen, private val view: View) : () -> Unit {
    override fun invoke() = screen.model.goBack()
}

/** The note's action puts the note away. */
class BranchClick(private val screen: VccCardOrderScreen) : () -> Unit {
    override fun invoke() {
        screen.view?.findViewById<View>(R.id.vcc_order_branch)?.visibility = View.GONE
    }
}

/** The first amount's hint shows while it has the focus. */
class FirstFocusListener(private val screen: VccCardOrderScreen) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        screen.view?.findViewById<InputView>(R.id.vcc_order_first_input)?.setHintVisible(focused)
    }
}

/** The second amount's hint shows while it has the focus. */
class SecondFocusListener(private val screen: VccCardOrderScreen) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        screen.view?.findViewById<InputView>(R.id.vcc_order_second_input)?.setHintVisible(focused)
    }
}

/** The application can start once the second amount is given. */
class SecondTextWatcher(private val screen: VccCardOrderScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        screen.view?.findViewById<ButtonView>(R.id.vcc_order_submit)?.isEnabled = !text.isNullOrBlank()
    }
}

/** The right button of an amount clears it. */
object FirstRightClick : (View) -> Unit {
    override fun invoke(view: View) = clearInput(view)
}

object SecondRightClick : (View) -> Unit {
    override fun invoke(view: View) = clearInput(view)
}

private fun clearInput(view: View) {
    generateSequence(view.parent) { it.parent }.filterIsInstance<InputView>().firstOrNull()?.inputView?.text = null
}

/** The order button starts the application's questionnaire. */
class StartVccAction(private val screen: VccCardOrderScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.model.startVcc()
}
