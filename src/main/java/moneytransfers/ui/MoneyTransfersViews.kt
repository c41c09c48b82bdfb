/*
 * Holds the money transfers screen's views in one object, so the screen, observers and runnables
 * can reach them, and gives some of them second names. Every reference is fixed at construction
 * except rootParent, which can be reassigned. The alias getters keep no state of their own: each
 * reads the property it names, so both names always give the same view.
 */
package moneytransfers.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import com.facebook.shimmer.ShimmerFrameLayout
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.paymentbanner.PaymentBanner
import ru.teltarel.mbdg.rbmk.components.searchfieldview.SearchFieldView
import ru.teltarel.mbdg.rbmk.components.alvatia.AlvaTiaView
import ui.textaction.TextActionView

/**
 * Parameters run section by section: toolbar; the templates block with its error and retry views;
 * the own, people and organizations sliders with their headers; then payments with preloader,
 * shimmer, error block, category slider, vendor list, search and banner.
 */
class MoneyTransfersViews(
    val view: View,
    val scroll: NestedScrollView,
    var rootParent: ViewGroup,
    val header: NavigationToolBar,
    val templatesInfobox: AlvaTiaView,
    val templatesHeader: View,
    val templatesTitle: TextView,
    val templatesAction: TextView,
    val templates: RecyclerView,
    val templatesError: ErrorInfobox,
    val templatesRepeat: ButtonView,
    val ownsHeader: TextView,
    val owns: ActionSliderView,
    val peopleHeader: TextView,
    val people: ActionSliderView,
    val organizationsHeader: TextView,
    val organizations: ActionSliderView,
    val paymentsHeader: TextView,
    val subscriptions: TextView,
    val paymentPreloader: BankPreloaderView,
    val paymentError: ErrorInfobox,
    val paymentRepeat: TextView,
    val paymentErrorBlock: ViewGroup,
    val paymentsShimmer: ShimmerFrameLayout,
    val payments: ActionSliderView,
    val vendors: RecyclerView,
    val paymentService: TextActionView,
    val searchInfo: TextView,
    val searchField: SearchFieldView,
    val searchShowMore: TextView,
    val paymentBanner: PaymentBanner
) {
    // The names the transfers hub screen reads these views by.
    val toolbar get() = header
    /**
     * allTemplates is the templates action text, not the templates list.
     */
    val allTemplates get() = templatesAction
    val templatesRetry get() = templatesRepeat
    val selfTitle get() = ownsHeader
    val selfSlider get() = owns
    val peopleTitle get() = peopleHeader
    val peopleSlider get() = people
    val otherTitle get() = organizationsHeader
    val otherSlider get() = organizations
    /**
     * vendorsPreloader is the same preloader that TabsRefreshRunnable restarts.
     */
    val vendorsPreloader get() = paymentPreloader
    /**
     * categories reads the payments slider rather than a separate view.
     */
    val categories get() = payments
    /**
     * allVendors is the search show-more text.
     */
    val allVendors get() = searchShowMore
    val chargesBanner get() = paymentBanner
}
