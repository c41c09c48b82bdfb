/*
 * Bundles references to the views of one payment screen so code can pass them as a single object.
 * It only holds these references and does not create, inflate or bind anything.
 */
package app.payment.charge.model

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

class PaymentScreenViews(
        val view: View,
        val navBar: NavigationToolBar,
        val list: RecyclerView,
        val additional: TextView,
        val amountWithHeader: ComponentWithHeaderView<TripleTextView>,
        val amount: TripleTextView,
        val button: ButtonView
)
