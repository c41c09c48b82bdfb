package app.payments.uin.search

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of a search by one document: the number, whether to keep searching by it, and the search. */
class PaymentsByStsHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val subtitle: TextView,
    val headerInput: ComponentWithHeaderView<InputView>,
    val innInput: InputView,
    val checkBox: CheckBox,
    val errorInfo: ErrorInfobox,
    val primaryButton: ButtonView,
    val secondaryButton: TextView
) {
    val inputHeader get() = headerInput
    val headerView get() = headerInput
    val inputWithHeader get() = headerInput
    val input get() = innInput
    val checkbox get() = checkBox
    val descriptionText get() = subtitle
    val captionView get() = subtitle
    val errorInfobox get() = errorInfo
    val errorBox get() = errorInfo
    val button get() = primaryButton
    val submitButton get() = primaryButton
    val continueButton get() = primaryButton
    val secondButton get() = secondaryButton
    val cancelButton get() = secondaryButton
}
