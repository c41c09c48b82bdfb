package app.banking.client.core.stories.authorized.transfers.autopay.presentation.create.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

/** The views of the autopayment create screen (MobileAutoPayScreen), in the order the screen builds them. */
class MobileAutoPayHolder(
    val view: View,
    val navigationBar: NavigationToolBar,
    val nameHeader: ComponentWithHeaderView<CounterInputView>,
    val nameInput: CounterInputView,
    val sourceCardHeader: ComponentWithHeaderView<CardSelectorView>,
    val sourceCard: CardSelectorView,
    val sourceCardShimmer: View,
    val sourceCardDivider: View,
    val mobilePhoneHeader: ComponentWithHeaderView<PaymentsInputView>,
    val mobilePhone: PaymentsInputView,
    val autoPayVendorShimmer: ShimmerFrameLayout,
    val mobileVendorLayout: View,
    val mobileVendorAvatar: ImageView,
    val mobileVendorName: TextView,
    val mobileVendorArrow: View,
    val mobileVendorDivider: View,
    val mobileVendorErrorLayout: View,
    val vendorErrorInfobox: ErrorInfobox,
    val vendorRepeat: TextView,
    val minSumHeader: ComponentWithHeaderView<InputView>,
    val minSumInput: InputView,
    val minSumDivider: View,
    val minSumRecyclerHeader: ComponentWithHeaderView<LinearLayout>,
    val minSumRecyclerView: RecyclerView,
    val minSumRecyclerViewHint: TextView,
    val sumLimitHeader: ComponentWithHeaderView<InputView>,
    val sumLimitInput: InputView,
    val amountDivider: View,
    val amountHeader: ComponentWithHeaderView<InputView>,
    val amountInput: InputView,
    val confirmButton: ButtonView,
    val progress: ProgressDialogHolder
)
