/*
 * Builds the ViewModel factory for the delete screen's presenter. It holds the screen and the
 * dependencies that DeleteViewModelInitializer reads, through its parent reference, when the
 * presenter is created.
 */
package app.directdebit.delete.nav

import androidx.lifecycle.ViewModelProvider
import app.config.StringResources
import app.finance.repository.FinanceRepository
import app.cards.mapping.CreatorViewModelFactory
import directdebit.domain.FinanceInteractorImpl
import app.bank.mobile.android.userstories.authorized.mainstory.mappers.CreditRbMapper as DeleteParams
import kotlin.jvm.internal.Lambda
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.directdebit.delete.view.DirectDebitDeleteScreen

internal class DeleteViewModelFactoryLambda(
    val screen: DirectDebitDeleteScreen,
    val appComponent: StringResources,
    val resourceProvider: FinanceRepository,
    val repository: FinanceInteractorImpl,
    val interactor: DeleteParams
) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Each call wraps a new initializer in a new CreatorViewModelFactory, and the initializer
     * reads this object's fields rather than copies made here.
     */
    override fun invoke(): ViewModelProvider.Factory
    {
        val p = DeleteViewModelInitializer(this)
        return CreatorViewModelFactory(p)
    }
}
