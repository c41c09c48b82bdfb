/*
 * Switches to the products tab through MainActivity's navigation callback. It does nothing when
 * the activity is another type or the callback is null.
 */
package app.navigation.actions2

import app.ui.BaseActivity
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity

internal object ShowProductsTabAction : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        (activity as? MainActivity)
            ?.navigationCallback
            ?.invoke(R.id.products_graph)
    }
}
