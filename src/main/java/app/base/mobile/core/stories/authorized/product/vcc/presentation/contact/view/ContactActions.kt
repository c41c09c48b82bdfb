package app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.common.extensions.clear
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.productstory.vcc.presentation.contact.view.VccCardContactScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import vcc.order.ResidenceUiState

/*
 * The contact section's listeners.
 */

/** Hands each state to the screen. */
class StateObserver(private val screen: VccCardContactScreen) : Observer<ResidenceUiState> {
    override fun onChanged(state: ResidenceUiState) = screen.renderState(state)
}

/** System back leaves the section. */
class BackPressedHandler(private val screen: VccCardContactScreen) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = screen.model.goBack()
}

/** The toolbar's back leaves the section. */
class BackButtonClickListener(private val screen: VccCardContactScreen, private val view: View) : () -> Unit {
    override fun invoke() = screen.model.goBack()
}

/** The section is done: back to the questionnaire. */
class ContinueAction(private val screen: VccCardContactScreen) : View.OnClickListener {
    override fun onClick(view: View) = screen.model.goBack()
}

/** The phone's hint shows while it has the focus. */
class FocusListener(private val screen: VccCardContactScreen) : (Boolean) -> Unit {
    override fun invoke(focused: Boolean) {
        screen.view?.findViewById<InputView>(R.id.vcc_contact_input)?.setHintVisible(focused)
    }
}

/** The section can be left once a phone is given. */
class AfterTextChangedListener(private val screen: VccCardContactScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        screen.view?.findViewById<ButtonView>(R.id.issueDigitalCardId)?.isEnabled = !text.isNullOrBlank()
    }
}

/** The phone's right button clears it. */
object RightClickHandler : (View) -> Unit {
    override fun invoke(view: View) = view.clear()
}
