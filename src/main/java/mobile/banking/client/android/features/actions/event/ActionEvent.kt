package mobile.banking.client.android.features.actions.event

/** An action the user chose in an actions sheet, by its name. */
data class ActionEvent(val action: String)
