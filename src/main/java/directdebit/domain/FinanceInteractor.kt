package directdebit.domain

import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.data.DirectDebitRepository

/**
 * The presenter keeps it as directDebitInteractor; its coroutines reach the bank through [repository].
 */
interface FinanceInteractor {
    val repository: DirectDebitRepository
}
