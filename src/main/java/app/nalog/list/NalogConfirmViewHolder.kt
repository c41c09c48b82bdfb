package app.nalog.list

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.accountselector.AccountSelectorView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Класс для хранения важных компонентов экрана подтверждения платежа налогов
 */
data class NalogConfirmViewHolder(
	val view: View,
	val navigationBar: NavigationToolBar,
	val account: AccountSelectorView,
	val targetHeader: ComponentWithHeaderView<TextView>,
	val target: TextView,
	val purposeHeader: ComponentWithHeaderView<TextView>,
	val purpose: TextView,
	val sumHeader: ComponentWithHeaderView<TextView>,
	val sum: TextView,
	val commission: TextView,
	val error: ErrorInfobox,
	val repeat: TextView,
	val action: ButtonView,
	val actionText: TextView,
	val progress: ProgressDialogHolder
)
