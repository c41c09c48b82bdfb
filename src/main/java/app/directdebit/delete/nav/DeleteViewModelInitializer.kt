/*
 * Creates the DirectDebitCancelPresenter from the delete screen's component ids and the
 * dependencies held by DeleteViewModelFactoryLambda.
 */
package app.directdebit.delete.nav

import app.finance.credit.DirectDebitCancelPresenter
import app.directdebit.navigation.DirectDebitDeleteNavigator
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class DeleteViewModelInitializer(val parent: DeleteViewModelFactoryLambda) :
    Lambda<DirectDebitCancelPresenter>(0), Function0<DirectDebitCancelPresenter> {
    override fun invoke(): DirectDebitCancelPresenter
    {
        val productId = parent.screen.component.productId
        // A missing debitAccountId fails here with IllegalStateException instead of producing a
        // presenter without it.
        val debitAccountId = parent.screen.component.debitAccountId ?: throw IllegalStateException(
            "debitAccountId was not set"
        )
        // Each presenter built here gets its own navigator with a new ScreenNavigationContext.
        val navigator = DirectDebitDeleteNavigator(ScreenNavigationContext<Fragment>())
        return DirectDebitCancelPresenter(
            productId, debitAccountId, navigator, parent.appComponent, parent.resourceProvider,
            parent.repository, parent.interactor
        )
    }
}
