package mobile.platform.android.app.features.main.transfers.customer.presentation.state

/** The SMS code's step of a transfer to another client: sent to the bank, executed, a new code sent, or refused (with why). */
abstract class ComponentsAdapter {
    object Loading : ComponentsAdapter()
    data class Confirmed(val code: String?) : ComponentsAdapter()
    object Restart : ComponentsAdapter()
    data class Failure(val message: String?) : ComponentsAdapter()
}
