/*
 * Groups the replenish screen's views into one object of read-only references, so callers reach
 * each view by field. It holds no logic and creates no views, and whoever builds it must supply
 * every view, none of them nullable.
 */
package app.deposit.replenish

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Covers both account selectors with their separators, the input and its header wrapper, progress,
 * the error box, the labels and the transfer button.
 */
internal class ReplenishDepositViewHolder(

    val root: ScrollView,
    val navigationBar: NavigationToolBar,
    val fromSelector: AccountSelectorView,
    val fromSeparator: View,
    val toSelector: AccountSelectorView,
    val toSeparator: View,
    val inputWithHeader: ComponentWithHeaderView<InputView>,
    val input: InputView,
    val progress: BankPreloaderView,
    val errorInfobox: ErrorInfobox,
    val repeatLabel: TextView,
    val transferButton: ButtonView,
    val transferPeriod: TextView
)
