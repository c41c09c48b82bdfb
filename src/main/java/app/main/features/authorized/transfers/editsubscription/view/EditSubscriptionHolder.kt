package app.main.features.authorized.transfers.editsubscription.view

import android.view.View
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of the subscription's edit: its name (with a counter), its document's value and the save button. */
class EditSubscriptionHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val firstHeader: ComponentWithHeaderView<CounterInputView>,
    val counterInput: CounterInputView,
    val secondHeader: ComponentWithHeaderView<InputView>,
    val secondInput: InputView,
    val button: ButtonView
)
