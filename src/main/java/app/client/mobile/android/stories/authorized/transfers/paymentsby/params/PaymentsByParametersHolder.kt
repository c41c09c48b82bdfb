package app.client.mobile.android.stories.authorized.transfers.paymentsby.params

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView

/** The views of a found charge's payment screen: its parameters, the amount and the pay button. */
class PaymentsByParametersHolder(
    val view: View,
    val toolbar: NavigationToolBar,
    val extraParametersRecyclerView: RecyclerView,
    val detailedSelectedParametersContainerView: TextView,
    val taxSwitchView: ComponentWithHeaderView<TripleTextView>,
    val clearBtnView: TripleTextView,
    val clearParametersBtnView: ButtonView
)

