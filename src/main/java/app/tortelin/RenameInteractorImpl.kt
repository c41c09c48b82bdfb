/*
 * Applies a rename on the server and then mirrors it locally. Each call runs on the IO dispatcher
 * and sends the new name to a remote service. It writes the name into the local repository only
 * when the returned result code passes isSixthDigitZero. Card renames use the card service and
 * card repository, keyed by contract id. Car loan, generic and mortgage renames use the finance
 * service and finance repository, keyed by account number. A code that fails the check leaves the
 * local name unchanged.
 */
package app.tortelin

import app.data.filter.CardRepository
import app.finance.repository.FinanceRepository
import app.productinfo.binders.isSixthDigitZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.client_sdk.services.CardService
import ru.teltarel.mbdg.android.client_sdk.services.FinanceService

class RenameInteractorImpl(
    private val financeFilter: FinanceRepository,
    private val cardFilter: CardRepository,
    private val financeService: FinanceService,
    private val cardService: CardService
) : RenameDependencies {

    override suspend fun renameCarLoan(
        accountNumber: String,
        name: String
    ) {

        // The call suspends until both the remote call and the local update have finished on the
        // IO pool.
        withContext(Dispatchers.IO) {

            // The service takes the name first and the account number second, the reverse of this
            // method's parameters.
            val code = financeService.renameCarLoan(name, accountNumber)
                .data
                ?.result
                ?.code
            // The code may be null, since data, result or code can each be missing, and it is
            // passed to the check as is.
            if (code.isSixthDigitZero()) {
                financeFilter.updateName(
                    accountNumber,
                    name
                )
            }
        }
    }

    override suspend fun renameCard(
        contractId: String,
        name: String
    ) {

        withContext(Dispatchers.IO) {

            // Cards are addressed by contract id, which also keys the card repository update.
            val code = cardService.renameUserCard(name, contractId)
                .data
                ?.result
                ?.code
            if (code.isSixthDigitZero()) {
                cardFilter.updateName(
                    contractId,
                    name
                )
            }
        }
    }

    override suspend fun torteLin(
        accountNumber: String,
        name: String
    ) {

        withContext(Dispatchers.IO) {

            // This goes to the finance service's plain rename rather than the car loan or mortgage
            // variant.
            val code = financeService.rename(name, accountNumber)
                .data
                ?.result
                ?.code
            if (code.isSixthDigitZero()) {
                financeFilter.updateName(
                    accountNumber,
                    name
                )
            }
        }
    }

    override suspend fun renameMortgage(
        accountNumber: String,
        name: String
    ) {

        withContext(Dispatchers.IO) {

            val code = financeService.renameMortgage(name, accountNumber)
                .data
                ?.result
                ?.code
            if (code.isSixthDigitZero()) {
                financeFilter.updateName(
                    accountNumber,
                    name
                )
            }
        }
    }
}
