package directdebit.domain

/**
 * Marker interface with no members; the presenter keeps it as directDebitInteractor.
 */
interface FinanceInteractor
