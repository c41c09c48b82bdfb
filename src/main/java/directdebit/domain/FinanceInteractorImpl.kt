package directdebit.domain

import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.data.DirectDebitRepository

/**
 * Keeps the repository and hands it to the presenter's coroutines.
 */
class FinanceInteractorImpl(
    private val directDebitRepository: DirectDebitRepository
) : FinanceInteractor {
    override val repository: DirectDebitRepository get() = directDebitRepository
}
