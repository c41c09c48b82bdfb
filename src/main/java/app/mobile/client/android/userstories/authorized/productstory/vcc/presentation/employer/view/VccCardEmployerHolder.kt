package app.mobile.client.android.userstories.authorized.productstory.vcc.presentation.employer.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView

/** The application's employer section's views. */
class VccCardEmployerHolder(
    val root: View,
    val toolbar: NavigationToolBar,
    val firstField: ComponentWithHeaderView<InputView>,
    val secondField: ComponentWithHeaderView<InputView>,
    val dateLabel: TextView,
    val dateInput: SearchFieldView,
    val titleText: TextView,
    val checkbox: CheckBox,
    val thirdField: ComponentWithHeaderView<InputView>,
    val button: ButtonView
) {
    companion object {
        fun bind(root: View) = VccCardEmployerHolder(
            root,
            root.findViewById(R.id.navigationBarId),
            field(root, R.id.vcc_employer_first_field, R.id.vcc_employer_first_input),
            field(root, R.id.vcc_employer_second_field, R.id.vcc_employer_second_input),
            root.findViewById(R.id.vcc_employer_date_label),
            root.findViewById(R.id.vcc_employer_date),
            root.findViewById(R.id.titleViewId),
            root.findViewById(R.id.vcc_employer_checkbox),
            field(root, R.id.vcc_employer_third_field, R.id.vcc_employer_third_input),
            root.findViewById(R.id.issueDigitalCardId)
        )

        private fun field(root: View, id: Int, input: Int) =
            root.findViewById<ComponentWithHeaderView<InputView>>(id).apply { component = root.findViewById(input) }
    }
}

/** Where the employer section goes when it is done: back to the questionnaire's sections. */
object CardPaymentConfirmScreen {
    fun switch(navController: androidx.navigation.NavController, order: vcc.data.api.model.OrderResponse) =
        navController.popBackStack()
}
