package app.finance.navigation.state

import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/** The views of a product page (product_info_layout); the pages name them differently. */
class DepositInfoHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val refreshLayout: SwipeRefreshLayout,
    val recyclerView: RecyclerView
) {
    val root get() = view
    val refresh get() = refreshLayout
    val swipeRefresh get() = refreshLayout
    val recycler get() = recyclerView
    val loader: ContentLoadingProgressBar get() = view.findViewById(R.id.product_info_loader)
}

/** Finds a product page's views in product_info_layout. */
object DepositHolderFactory {
    fun create(view: View) = DepositInfoHolder(
        view,
        view.findViewById(R.id.navigationtoolbar),
        view.findViewById(R.id.product_info_refresh),
        view.findViewById(R.id.product_info_list)
    )
}
