package mobile.banking.client.app.features.authorized.products.cards.presentation.order.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The digital card order screen's views. */
class DigitalCardOrderHolder(
    val toolbar: NavigationToolBar,
    val loadingView: View,
    val contentView: View,
    val imageView: ImageView,
    val titleText: TextView,
    val accountSelector: AccountSelectorView,
    val cardField: ComponentWithHeaderView<InputView>,
    val infoBox: ErrorInfobox,
    val errorBox: ErrorInfobox,
    val linkText: TextView,
    val submitButton: ButtonView,
    val openAccountButton: ButtonView,
    val footerView: View,
    val branchesDialog: BranchesDialog,
) {
    companion object {
        fun bind(view: View) = DigitalCardOrderHolder(
            view.findViewById(R.id.navigationtoolbar),
            view.findViewById(R.id.digital_order_loading),
            view.findViewById(R.id.digital_order_content),
            view.findViewById(R.id.digital_order_image),
            view.findViewById(R.id.digital_order_title),
            view.findViewById(R.id.digital_order_account),
            view.findViewById<ComponentWithHeaderView<InputView>>(R.id.digital_order_card_field).apply {
                component = view.findViewById(R.id.digital_order_card_input)
            },
            view.findViewById(R.id.digital_order_info),
            view.findViewById(R.id.digital_order_error),
            view.findViewById(R.id.digital_order_link),
            view.findViewById(R.id.digital_order_submit),
            view.findViewById(R.id.digital_order_open_account),
            view.findViewById(R.id.digital_order_footer),
            BranchesDialog(view),
        )
    }
}
