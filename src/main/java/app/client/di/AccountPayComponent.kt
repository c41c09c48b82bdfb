/*
 * Assembles the account-to-account transfer interactor from the SDK service, four request and
 * error mappers, the template-parameter mapper and the module marker. Each call to interactor
 * builds a new repository, new validators and a new interactor, so only the constructor's objects
 * are shared between callers.
 */
package app.client.di

import app.config.ModuleMarker
import app.moneytransfer.betweenaccounts.interactor.BetweenAccountsInteractor
import app.moneytransfer.betweenaccounts.interactor.BetweenAccountsInteractorImpl
import app.transfers.betweenaccounts.repository.BetweenAccountsRepositoryImpl
import app.transfer.interactor.ExecErrorMapper
import app.transfer.interactor.ExecMapper
import app.transfer.interactor.PayErrorMapper
import app.transfer.interactor.PayMapper
import app.validation.accounts.AccountsValidator
import app.validation.amount.AmountValidator
import payment.request.builder.mapper.TemplateEditedParamsMapper
import ru.teltarel.mbdg.android.client_sdk.services.AccountPayService

class AccountPayComponent internal constructor(
    private val source: ModuleMarker,
    private val service: AccountPayService,
    private val payMapper: PayMapper,
    private val payErrorMapper: PayErrorMapper,
    private val execMapper: ExecMapper,
    private val execErrorMapper: ExecErrorMapper,
    private val templateEditedParamsMapper: TemplateEditedParamsMapper
) : AccountPayContract {

    /**
     * The repository gets the service and all five mappers. The marker goes only to
     * AmountValidator, and AccountsValidator takes no arguments.
     */
    fun interactor(): BetweenAccountsInteractor {
        return BetweenAccountsInteractorImpl(
            BetweenAccountsRepositoryImpl(
                service,
                payMapper,
                payErrorMapper,
                execMapper,
                execErrorMapper,
                templateEditedParamsMapper
            ),
            AccountsValidator(),
            AmountValidator(source)
        )
    }
}
