/*
 * Holds references to the upcoming payments screen's navigation toolbar and recycler view.
 */
package app.payments.upcoming.presentation.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class UpcomingPaymentsViews(
    view: View,
    val navigationBar: NavigationToolBar,
    val recyclerView: RecyclerView
) {
}
