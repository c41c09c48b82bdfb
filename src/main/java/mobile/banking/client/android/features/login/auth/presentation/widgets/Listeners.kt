package mobile.banking.client.android.features.login.auth.presentation.widgets

import android.view.View
import androidx.lifecycle.Observer
import auth.unauthorized.viewmodel.model.FormItem
import mobile.banking.client.android.features.actions.event.ActionEvent
import ru.teltarel.mbdg.android.userstories.unauthorized.auth.presentation.view.RevertDialogFragment

/** Renders each screen state of the auth model in the form. */
class StateObserver(private val screen: RevertDialogFragment) : Observer<ScreenState> {
    override fun onChanged(value: ScreenState) = screen.renderState(value)
}

/** Hands each chosen scan action to the form. */
class ActionsObserver(private val screen: RevertDialogFragment) : Observer<ActionEvent> {
    override fun onChanged(value: ActionEvent) = screen.handleActionEvent(value)
}

/** Wraps an action as a [View.OnClickListener]. */
class ClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = action()
}

/** Submits the card number typed in the card view. */
class ConfirmClickAction(private val screen: RevertDialogFragment, private val item: FormItem) : () -> Unit {
    override fun invoke() = screen.submitInput(screen.holder.cardView.inputView, item)
}

/** Leaves the form: it starts over the next time. */
class CancelClickAction(private val screen: RevertDialogFragment) : () -> Unit {
    override fun invoke() {
        screen.authModel.resetState()
        screen.dismiss()
    }
}

/** The input's arrow submits the text typed. */
class RightClickListener(private val screen: RevertDialogFragment, private val item: FormItem) : (View) -> Unit {
    override fun invoke(view: View) = screen.submitInput(screen.holder.inputView, item)
}

/** The card view's button offers to scan the card. */
class InputButtonListener(private val screen: RevertDialogFragment) : () -> Unit {
    override fun invoke() = screen.scanCard()
}

/** Checks the card number on each change. */
class TextChangedListener(private val screen: RevertDialogFragment) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) = screen.authModel.onCardText(text)
}

/** A way to log in was chosen on the slider. */
class SelectItemListener(private val screen: RevertDialogFragment, private val adapter: SelectAdapter) : (Int) -> Unit {
    override fun invoke(index: Int) = screen.authModel.select(adapter.items[index])
}
