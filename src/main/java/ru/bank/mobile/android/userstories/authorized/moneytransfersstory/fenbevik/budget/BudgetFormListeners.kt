package ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget

import androidx.lifecycle.Observer
import android.app.Dialog as BottomSheet
import mobile.bank.client.app.features.authorized.common.selectaccount.presentation.model.NalogSelectEvent
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.FormState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.LoadState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.PayeeState
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

/** The form's fields in the order they are shown. */
class FieldOrderComparator : Comparator<FieldKey> {
    override fun compare(first: FieldKey, second: FieldKey) = first.ordinal - second.ordinal
}

/** The toolbar's back leaves the form. */
class ConfirmAction(private val screen: TransferToBudgetFormScreen) : () -> Unit {
    override fun invoke() = screen.formModel.exit()
}

/** A chosen correspondent account goes into the form, and the sheet closes. */
class CorrAccountClickAction(private val screen: TransferToBudgetFormScreen, private val dialog: BottomSheet) : (String) -> Unit {
    override fun invoke(value: String) {
        screen.formModel.setValue(FieldKey.PAYEE_CORR_ACCOUNT, value)
        screen.holder.payeeCorrAccount.component.setText(value)
        dialog.dismiss()
    }
}

/** The link under a failed payment shows the form's notice. */
class InfoTextClickAction(private val screen: TransferToBudgetFormScreen) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) = screen.showAccountPicker()
}

class AccountSelectionObserver(private val screen: TransferToBudgetFormScreen) : Observer<NalogSelectEvent> {
    override fun onChanged(value: NalogSelectEvent) = screen.showFieldState(value)
}

class FormResultsObserver(private val screen: TransferToBudgetFormScreen) : Observer<LoadState> {
    override fun onChanged(value: LoadState) = screen.handleLoadState(value)
}

class FormStatusObserver(private val screen: TransferToBudgetFormScreen) : Observer<PayeeState> {
    override fun onChanged(value: PayeeState) = screen.handlePayeeState(value)
}

class FormStateObserver(private val screen: TransferToBudgetFormScreen) : Observer<FormState> {
    override fun onChanged(value: FormState) = screen.bindFormState(value)
}
