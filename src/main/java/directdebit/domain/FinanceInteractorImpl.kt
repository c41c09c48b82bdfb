package directdebit.domain

import ru.bank.mobile.android.userstories.authorized.mainstory.directdebit.data.DirectDebitRepository

/**
 * Keeps the repository but adds no members to FinanceInteractor.
 */
class FinanceInteractorImpl(
    private val directDebitRepository: DirectDebitRepository
) : FinanceInteractor
