package com.example.mobile.android.di

import app.actions.filter.ActionsFilter
import app.elrifen.confirmation.domain.ElriFenConfirmationInteractor
import app.elrifen.mapper.ElriFenConfirmationMapper
import app.elrifen.mapper.ElriFenExecutedMapper
import app.elrifen.mapper.ElriFenSettingsMapper
import app.elrifen.mapper.ElriFenStatusMapper
import app.finance.mapper.FinanceNewModelMapper
import app.finance.repository.FinanceRepository
import app.profile.settings.favorite.ElriFenRepositoryImpl
import ru.teltarel.mbdg.android.client_sdk.services.ClientSettingsService

/** The SBP settings' and default bank's part of the DI root: their interactor on the bank's client settings. */
class FavoriteBankModule(
    private val service: ClientSettingsService,
    private val financeRepository: FinanceRepository,
    private val actionsFilter: ActionsFilter,
) {

    fun elriFenParams() = ElriFenConfirmationInteractor(
        ElriFenRepositoryImpl(service, ElriFenStatusMapper(), ElriFenConfirmationMapper(), ElriFenExecutedMapper(), ElriFenSettingsMapper()),
        financeRepository,
        FinanceNewModelMapper(),
        actionsFilter,
    )

    fun params() = elriFenParams()
}
