/*
 * Groups the views of a claim form so screen code reaches them through one object. It holds a
 * toolbar, a comment input under a header, a delivery switch with type and address inputs under
 * headers, a file list with an add button and hint, a send button and three dividers. It holds
 * only references and does no work itself.
 */
package app.claims.freeform

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.contourbuttonview.ContourButtonView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

class ClaimsFormViews(
    val view: View,
    val nestedRoot: LinearLayout,

    val navBar: NavigationToolBar,

    val commentHeader: ComponentWithHeaderView<View>,
    val comment: CounterInputView,

    val thirdDivider: View,

    val deliverySwitch: SwitchCompat,

    val fileList: RecyclerView,
    val addFileButton: ContourButtonView,

    val sendButton: ButtonView,

    val firstDivider: View,

    val addFileHint: TextView,

    val deliveryTypeHeader: ComponentWithHeaderView<View>,
    val deliveryAddressHeader: ComponentWithHeaderView<View>,
    val deliveryType: PaymentsInputView,
    val deliveryAddress: PaymentsInputView,

    val secondDivider: View,
) {
    /** The same views, under the names the screen reads them by. */
    val root get() = view
    val toolbar get() = navBar
    /**
     * These are evaluated on each call and return the stored instances; thirdDivider has no alias
     * here.
     */
    fun hintDivider() = firstDivider
    fun deliveryHintDivider() = secondDivider
}
