package app.client.di

import app.deposit.mapper.AccountMapper
import app.deposit.mapper.CalculationErrorMapper
import app.deposit.mapper.CalculationMapper
import app.deposit.mapper.DepositIssueResponseMapper
import app.deposit.mapper.DepositIssueResponseResultMapper
import app.deposit.mapper.FeatureMapper
import app.deposit.mapper.PreconditionFormMapper
import app.deposit.mapper.PreconditionFromResultMapper
import app.deposit.mapper2.CurrencyMapper
import app.deposit.mapper2.DepositFormSearchMapper
import app.deposit.mapper2.DepositFormSearchResultMapper
import app.deposit.mapper2.DepositIssueMapper
import app.deposit.mapper2.DepositIssueResultMapper
import app.deposit.mapper2.TermRangeFormMapper
import app.selectdeposit.domain.SelectDepositInteractor
import app.selectdeposit.domain.SelectDepositInteractorImpl
import app.selectdeposit.mapper.AdvantageMapper
import app.selectdeposit.mapper.OfferingMapper
import app.settings.deposit.domain.DepositInteractor
import app.settings.deposit.domain.DepositInteractorImpl
import app.settings.deposit.domain.TelvoLinInteractorImpl
import app.store.BillboardClient
import app.userstories.authorized.productcatalogstory.fenletix.data.TelvoLinRepositoryImpl
import deposit.data.DepositRepositoryImpl
import deposit.data.mapper.IssueDataMapper
import deposit.data.mapper.IssueExecDataMapper
import lanmerel.data.LanmeRelRepositoryImpl
import lanmerel.domain.LanmeRelInteractor
import lanmerel.domain.LanmeRelInteractorImpl
import selectdeposit.data.SelectDepositRepositoryImpl
import telvolin.mapper.TermRangeMapper
import telvolin.mapper.ThresholdFormMapper
import telvolin.mapper.ThresholdFormResultMapper
import telvolin.mapper.ThresholdMapper

/**
 * Builds the deposit-opening flow's interactors on the bank's saving service: choosing an offering,
 * the deposit calculator, and the sum bands, conditions, revenue and issue of the chosen deposit.
 */
class DepositRepositoryProvider(private val client: BillboardClient) {

    private val issueMapper get() = DepositIssueResultMapper(DepositIssueMapper(OfferingMapper(AdvantageMapper())))

    /** The select-deposit screen's interactor: opens the issue and lists its offerings. */
    fun interactor(): SelectDepositInteractor =
        SelectDepositInteractorImpl(SelectDepositRepositoryImpl(client.savingService, issueMapper))

    /** The interactor of the sum bands, deposit, confirmation screens. */
    fun provideDepositRepository(): DepositInteractor = DepositInteractorImpl(
        TelvoLinInteractorImpl(
            TelvoLinRepositoryImpl(
                client.savingService,
                ThresholdFormResultMapper(ThresholdFormMapper(ThresholdMapper(TermRangeMapper())))
            )
        ),
        DepositRepositoryImpl(
            client.savingService,
            PreconditionFromResultMapper(PreconditionFormMapper(FeatureMapper(), AccountMapper())),
            CalculationErrorMapper(CalculationMapper()),
            IssueDataMapper(),
            DepositIssueResponseResultMapper(DepositIssueResponseMapper()),
            IssueExecDataMapper()
        )
    )

    /** The deposit calculator's interactor: the issue's form and the search by its settings. */
    fun provide(): LanmeRelInteractor = LanmeRelInteractorImpl(
        LanmeRelRepositoryImpl(
            client.savingService,
            DepositFormSearchResultMapper(DepositFormSearchMapper(CurrencyMapper(TermRangeFormMapper()))),
            issueMapper
        )
    )
}
