/*
 * Groups the product list screen's toolbar and RecyclerView; the view argument is not stored.
 */
package questionnaire.products

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

internal class ProductsLayout(
        view: View,
        val navigationBar: NavigationToolBar,
        val productsList: RecyclerView
)
