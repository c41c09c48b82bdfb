/*
 * Routes the user into the direct debit screens of a nested navigation graph. The screen's
 * fragment must be passed to attach first so the navigation context has a host. Each open method
 * then wraps its arguments in DirectDebitParams and passes them to the destination in a bundle.
 * All three methods use the same bundle key.
 */
package l.b.c.a.A.a.f.d.d.directdebit

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import common.navigation.graph.navigateToNestedGraph as navigateInGraph
import directdebit.params.DirectDebitParams
import androidx.lifecycle.LifecycleOwner as u
import navigation.ext.withNavigation
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class DirectDebitNavigatorImpl(private val navContext: ScreenNavigationContext<Fragment>) : DirectDebitNavigator, FragmentAware<LifecycleOwner> {

    /**
     * Casts the lifecycle owner to Fragment, so passing any other owner throws ClassCastException.
     */
    override fun attach(context: u) {
        this.navContext.attach(context as Fragment)
    }

    /**
     * Create relies on the DirectDebitParams defaults for everything except the product id.
     */
    fun openCreateDirectDebit(productId: String) {

        navContext.withNavigation { navigation ->
            val params: DirectDebitParams = DirectDebitParams(productId = productId)

            navigation.navigateInGraph(
                R.id.main_graph, R.id.directDebitGraphId, R.id.direct_debit_create_screen,
                bundleOf("open_params_direct_debit" to params)
            )
        }
    }

    // Меняем счет для списания ПД
    fun openChangeDirectDebit(
        productId: String,
        debitAccountId: String
    ) {
        // Targets the same create screen as openCreateDirectDebit. Apart from the account id,
        // isCreating = false is the only field that differs from a new-debit request.
        val params: DirectDebitParams = DirectDebitParams(
            productId = productId,
            debitAccountId = debitAccountId,
            isCreating = false
        )
        navContext.withNavigation { navigation ->
            navigation.navigateInGraph(
                R.id.main_graph, R.id.directDebitGraphId, R.id.direct_debit_create_screen,
                bundleOf("open_params_direct_debit" to params)
            )

        }
    }

    // Удаляем ПД
    fun openDeleteDirectDebit(
        productId: String,
        debitAccountId: String
    ) {
        // Leaves isCreating at its default and targets the separate delete screen instead of the
        // create screen.
        val params: DirectDebitParams = DirectDebitParams(
            productId = productId,
            debitAccountId = debitAccountId
        )
        navContext.withNavigation { navigation ->
            navigation.navigateInGraph(
                R.id.main_graph, R.id.directDebitGraphId, R.id.direct_debit_delete_screen,
                bundleOf("open_params_direct_debit" to params)
            )

        }
    }



}
