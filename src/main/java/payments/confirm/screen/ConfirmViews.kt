/*
 * Groups the confirm screen's views in one holder with read-only references and no behaviour of
 * its own.
 */
package payments.confirm.screen

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

/**
 * Each WithHeader container is paired with the view that shows its value: fromWithHeader with
 * fromText, descriptionWithHeader with descriptionText, and amountWithHeader with amountView.
 */
internal class ConfirmViews(
    val view: View,
    val toolBar: NavigationToolBar,
    val accountSelector: AccountSelectorView,
    val fromWithHeader: ComponentWithHeaderView<View>,
    val fromText: TextView,
    val descriptionWithHeader: ComponentWithHeaderView<View>,
    val descriptionText: TextView,
    val amountWithHeader: ComponentWithHeaderView<View>,
    val amountView: TripleTextView,
    val errorInfobox: ErrorInfobox,
    val repeatText: TextView,
    val payButton: ButtonView,
    val payInfo: TextView
)
