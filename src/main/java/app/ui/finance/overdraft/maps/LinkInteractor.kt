package app.ui.finance.overdraft.maps

import app.finance.model.Credit

/**
 * A credit's links; its other link operations are reached through LinkInteractorImpl.
 */
interface LinkInteractor {
    /** The address of the loan's page at the bank (car loans and mortgages); null for other credits or when the bank sends none. */
    suspend fun getLink(credit: Credit): String?
}
