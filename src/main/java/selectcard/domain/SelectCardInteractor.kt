package selectcard.domain

import selectcard.domain.model.SelectCard

/**
 * The cards a payment may be made from: the local-currency cards that can pay, debit cards first.
 */
interface SelectCardInteractor {
    suspend fun getCards(): List<SelectCard>
}
