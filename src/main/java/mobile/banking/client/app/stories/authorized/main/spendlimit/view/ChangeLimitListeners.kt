package mobile.banking.client.app.stories.authorized.main.spendlimit.view

import android.view.View
import androidx.lifecycle.Observer
import app.cards.mapping.ActivityWatcher
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view.ChangeLimitScreen

/** The keyboard: its send button shows while it is up; when it goes, the input is left. */
class ActivityCallbacks(private val screen: ChangeLimitScreen) : ActivityWatcher.DelayedCallback {
    override fun onShow(p1: Int) = screen.showRightButton()

    override fun onDismiss() = screen.resetInput()
}

/** The amount typed: the model checks it against the card's maximum. */
class AmountTextWatcher(private val screen: ChangeLimitScreen) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.model.onAmountChanged(text?.toString())
}

/** The input's send button: the new limit goes to the bank. */
class RightClickListener(private val holder: ChangeLimitHolder, private val screen: ChangeLimitScreen) : (View) -> Unit {
    override fun invoke(view: View) = screen.model.save(holder.input.text?.toString())
}

/** The link under the title: the input takes the card's maximum limit. */
class LinkClickHandler(private val screen: ChangeLimitScreen) : (View) -> Unit {
    override fun invoke(view: View) {
        screen.holder.input.text = screen.model.state.decimalLimit.toPlainString()
    }
}

class BackButtonListener(private val screen: ChangeLimitScreen) : () -> Unit {
    override fun invoke() = screen.model.back()
}

class ClickListenerAdapter(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) = action(view)
}

class InputStateObserver(private val screen: ChangeLimitScreen) : Observer<CardSource> {
    override fun onChanged(input: CardSource) =
        screen.applyState(ScreenState(input, screen.model.loadingState.value ?: LoadingState.Idle))
}

class LoadingStateObserver(private val screen: ChangeLimitScreen) : Observer<LoadingState> {
    override fun onChanged(loading: LoadingState) =
        screen.applyState(ScreenState(screen.model.inputState.value ?: screen.model.editable(), loading))
}
