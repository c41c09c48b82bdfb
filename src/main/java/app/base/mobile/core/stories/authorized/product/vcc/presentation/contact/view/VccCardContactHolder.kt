package app.base.mobile.core.stories.authorized.product.vcc.presentation.contact.view

import android.view.View
import android.widget.TextView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The application's contact section's views. */
class VccCardContactHolder(
    val root: View,
    val toolbar: NavigationToolBar,
    val errorInfobox: ErrorInfobox,
    val inputHeader: ComponentWithHeaderView<InputView>,
    val titleText: TextView,
    val subtitleText: TextView,
    val continueButton: ButtonView
) {
    companion object {
        fun from(root: View) = VccCardContactHolder(
            root,
            root.findViewById(R.id.navigationBarId),
            root.findViewById(R.id.errorInfoBoxId),
            root.findViewById<ComponentWithHeaderView<InputView>>(R.id.vcc_contact_field).apply {
                component = root.findViewById(R.id.vcc_contact_input)
            },
            root.findViewById(R.id.titleViewId),
            root.findViewById(R.id.subTitleViewId),
            root.findViewById(R.id.issueDigitalCardId)
        )
    }
}
