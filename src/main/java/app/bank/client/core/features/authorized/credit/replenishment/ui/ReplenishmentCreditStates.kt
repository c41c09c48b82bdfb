package app.bank.client.core.features.authorized.credit.replenishment.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import replenishment.credit.ui.ReplenishmentCreditHolder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import viewutil.dp

/** The top-up button: no top-up yet, a top-up of the shown amount, or a request under way. */
sealed class ButtonState {
    object Unavailable : ButtonState()
    data class Available(val title: String) : ButtonState()
    object Pending : ButtonState()
}

/** The payee's field: empty, being checked, not found ([hint] says why), known, or locked. */
sealed class InputState {
    object Empty : InputState()
    object Loading : InputState()
    data class Error(val hint: String) : InputState()
    data class Filled(val header: String?, val text: String?, val disabled: Boolean) : InputState()
    object Disabled : InputState()
}

/** The top-up form, built in code: the account paid from, the payee's number, the amount, the loaders, the error and the button. */
fun createReplenishmentCreditHolder(context: Context): ReplenishmentCreditHolder {
    val inflater = LayoutInflater.from(context)
    val column = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        val padding = context.dp(16)
        setPadding(padding, 0, padding, padding)
    }
    val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    val toolbar = inflater.inflate(R.layout.navigationtoolbar, root, false) as NavigationToolBar
    val accountSelector = inflater.inflate(R.layout.accountselectorview, column, false) as AccountSelectorView
    val primaryHeader = ComponentWithHeaderView<View>(context)
    val cardInput = inflater.inflate(R.layout.input_view, primaryHeader, false) as InputView
    val cardLoader = BankPreloaderView(context)
    val secondaryHeader = ComponentWithHeaderView<View>(context)
    val amountInput = inflater.inflate(R.layout.input_view, secondaryHeader, false) as InputView
    val fullAmount = LinearLayout(context).apply { visibility = View.GONE }
    val loader = BankPreloaderView(context)
    val errorView = ErrorInfobox(context)
    val actionLink = TextView(context)
    val infoBlock = TextView(context)
    val hintView = TextView(context)
    val content = View(context)
    val button = ButtonView(context)
    val footer = TextView(context)
    primaryHeader.addView(cardInput)
    secondaryHeader.addView(amountInput)
    listOf(accountSelector, fullAmount, primaryHeader, cardLoader, secondaryHeader, loader, errorView, actionLink, infoBlock, hintView, content, button, footer)
        .forEach { column.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)) }
    root.addView(toolbar)
    root.addView(ScrollView(context).apply { addView(column) })
    return ReplenishmentCreditHolder(
        root, toolbar, accountSelector, fullAmount, primaryHeader, cardInput, cardLoader, secondaryHeader, amountInput,
        loader, errorView, actionLink, infoBlock, hintView, content, button, footer
    )
}
