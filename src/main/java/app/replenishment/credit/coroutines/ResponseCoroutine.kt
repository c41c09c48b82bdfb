package app.replenishment.credit.coroutines

import credit.pay.interactor.CreditPayInteractorImpl
import credit.pay.interactor.model.ReplenishmentRequest
import credit.pay.repository.CreditPayRepositoryImpl

/**
 * Both casts throw ClassCastException if another interactor or repository implementation is
 * injected.
 */
suspend fun LoyaltyManageViewModel.requestResponse(request: ReplenishmentRequest): ResponseModel? {
    // Goes past the interactor straight to the repository behind it
    return ((viewModel.interactor as CreditPayInteractorImpl).repository as CreditPayRepositoryImpl).execute(request.id, executeRequest)
}
