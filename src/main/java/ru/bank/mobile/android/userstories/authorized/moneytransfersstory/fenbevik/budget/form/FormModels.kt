package ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form

import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey

/** Whether the form has the account the money comes from. */
enum class AccountStatus { None, Selected }

/** The loading of the form's dictionaries and the payer's INN. */
sealed class FormEvent {
    object Loading : FormEvent()
    object Ready : FormEvent()
    object Reset : FormEvent()
    data class Failed(val reason: String?) : FormEvent()
    object AmountFocus : FormEvent()
    object Idle : FormEvent()
}

/** The payment's creation at the bank: the sum's [hint] once priced, or the bank's [message]. */
sealed class LoadState {
    object Idle : LoadState()
    object Loading : LoadState()
    data class Error(val message: String?) : LoadState()
    data class Input(val hint: String?) : LoadState()
    data class ErrorPage(val message: String?) : LoadState()
    data class Fatal(val field: FieldKey) : LoadState()
    object Done : LoadState()
}

/** The payee's bank as its BIC finds it. */
sealed class PayeeState {
    object Hidden : PayeeState()
    object Visible : PayeeState()
    object Found : PayeeState()
    object Reset : PayeeState()
}

/** One field: its [value], whether it may stay empty, is shown, and the texts under it. */
data class FieldState(
    val value: String?,
    val valid: Boolean,
    val optional: Boolean,
    val hidden: Boolean,
    val hint: String?,
    val error: String?
)

/** The form as the screen draws it. */
data class FormState(val accountStatus: AccountStatus, val fields: Map<FieldKey, FieldState>) {

    fun isEmpty(key: FieldKey) = fields[key]?.value.isNullOrEmpty()

    fun isValid(key: FieldKey) = fields[key]?.valid ?: true

    /** A value is confirmed once it is typed in full and valid. */
    fun isConfirmed(key: FieldKey) = !isEmpty(key) && isValid(key)

    fun isHidden(key: FieldKey) = fields[key]?.hidden ?: false

    /** A field the payment can go with: valid, and filled unless it may stay empty. */
    fun isAccepted(key: FieldKey) = isValid(key) && (!isEmpty(key) || fields[key]?.optional == true)

    fun hintText(key: FieldKey) = fields[key]?.hint

    fun errorText(key: FieldKey) = fields[key]?.error
}
