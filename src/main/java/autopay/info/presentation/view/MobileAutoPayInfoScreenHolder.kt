/*
 * Holds the root view and the nineteen child widgets of the auto-pay info screen as twenty
 * non-null read-only references, set once in init. The references cover the toolbar, scroll
 * content, card, phone, minimum sum, amount and month limit sections, the delete button, and the
 * shimmer and progress indicators. BackClickHandler reads view from the holder through the screen.
 * equals, hashCode and toString walk all twenty fields in the same order as the constructor, so
 * the holder behaves like a value object over the widget instances it wraps.
 */
package autopay.info.presentation.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.facebook.shimmer.ShimmerFrameLayout
import app.bank.mobile.core.progress.ProgressIndicator
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.tellarel.TellaRelView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * Every parameter is non-null, so a holder can only be built once all twenty widgets exist.
 */
public class MobileAutoPayInfoScreenHolder(
  view: View,
  navigationBar: NavigationToolBar,
  contentLayout: ScrollView,
  cardWithHeader: ComponentWithHeaderView<LinearLayout>,
  tellaRelView: TellaRelView,
  tellaRelViewText: TextView,
  phoneWithHeader: ComponentWithHeaderView<LinearLayout>,
  vendorAvatar: ImageView,
  phoneNumber: TextView,
  minSumWithHeader: ComponentWithHeaderView<TextView>,
  minSum: TextView,
  minSumDivider: View,
  amountWithHeader: ComponentWithHeaderView<TextView>,
  amount: TextView,
  amountDivider: View,
  monthLimitWithHeader: ComponentWithHeaderView<TextView>,
  monthLimit: TextView,
  deleteButton: ButtonView,
  shimmerLayout: ShimmerFrameLayout,
  progress: ProgressIndicator
) {
  /**
   * amount sits inside the amount section, next to amountDivider and the amountWithHeader wrapper,
   * which is typed to TextView.
   */
  public final val amount: TextView

  public final val amountDivider: View

  public final val amountWithHeader: ComponentWithHeaderView<TextView>

  /**
   * Scrollable content container, kept apart from the shimmer and progress indicators held at the
   * end of the list.
   */
  public final val contentLayout: ScrollView

  public final val cardWithHeader: ComponentWithHeaderView<LinearLayout>

  /**
   * Root view of the screen; BackClickHandler clears focus within it before reporting a back
   * click.
   */
  public final val view: View

  public final val deleteButton: ButtonView

  public final val vendorAvatar: ImageView

  /**
   * tellaRelView and its text field tellaRelViewText are kept as two separate references.
   */
  public final val tellaRelView: TellaRelView

  public final val tellaRelViewText: TextView

  public final val monthLimit: TextView

  public final val monthLimitWithHeader: ComponentWithHeaderView<TextView>

  public final val navigationBar: NavigationToolBar

  public final val phoneNumber: TextView

  /**
   * The phone section wrapper is typed to LinearLayout, while vendorAvatar and phoneNumber are
   * held as their own fields.
   */
  public final val phoneWithHeader: ComponentWithHeaderView<LinearLayout>

  public final val progress: ProgressIndicator

  public final val shimmerLayout: ShimmerFrameLayout

  public final val minSum: TextView

  public final val minSumDivider: View

  /**
   * The minimum sum section keeps its wrapper, text and divider as three separate references, the
   * same pattern as the amount section.
   */
  public final val minSumWithHeader: ComponentWithHeaderView<TextView>

  /**
   * Copies each constructor parameter into the property of the same name; no field is reassigned
   * afterwards.
   */
  init {
    this.view = view
    this.navigationBar = navigationBar
    this.contentLayout = contentLayout
    this.cardWithHeader = cardWithHeader
    this.tellaRelView = tellaRelView
    this.tellaRelViewText = tellaRelViewText
    this.phoneWithHeader = phoneWithHeader
    this.vendorAvatar = vendorAvatar
    this.phoneNumber = phoneNumber
    this.minSumWithHeader = minSumWithHeader
    this.minSum = minSum
    this.minSumDivider = minSumDivider
    this.amountWithHeader = amountWithHeader
    this.amount = amount
    this.amountDivider = amountDivider
    this.monthLimitWithHeader = monthLimitWithHeader
    this.monthLimit = monthLimit
    this.deleteButton = deleteButton
    this.shimmerLayout = shimmerLayout
    this.progress = progress
  }

  public open override operator fun equals(other: Any?): Boolean {
    // An identical reference returns true at once; null or any non-holder fails the is check and
    // returns false.
    if (this !== `other`) {
      if (`other` is MobileAutoPayInfoScreenHolder) {
        // Each field is compared with ==. For widget classes that keep Object equality, two
        // holders are equal only when they wrap the very same widget instances.
        if (`view` == `other`.`view` &&
            `navigationBar` == `other`.`navigationBar` &&
            `contentLayout` == `other`.`contentLayout` &&
            `cardWithHeader` == `other`.`cardWithHeader` &&
            `tellaRelView` == `other`.`tellaRelView` &&
            `tellaRelViewText` == `other`.`tellaRelViewText` &&
            `phoneWithHeader` == `other`.`phoneWithHeader` &&
            `vendorAvatar` == `other`.`vendorAvatar` &&
            `phoneNumber` == `other`.`phoneNumber` &&
            `minSumWithHeader` == `other`.`minSumWithHeader` &&
            `minSum` == `other`.`minSum` &&
            `minSumDivider` == `other`.`minSumDivider` &&
            `amountWithHeader` == `other`.`amountWithHeader` &&
            `amount` == `other`.`amount` &&
            `amountDivider` == `other`.`amountDivider` &&
            `monthLimitWithHeader` == `other`.`monthLimitWithHeader` &&
            `monthLimit` == `other`.`monthLimit` &&
            `deleteButton` == `other`.`deleteButton` &&
            `shimmerLayout` == `other`.`shimmerLayout` &&
            `progress` == `other`.`progress`) {
          return true
        }
        return false
      }
      return false
    }
    return true
  }

  public open override fun hashCode(): Int {
    // Folds the fields in the same order as equals with multiplier 31; e.g. if view hashes to 1
    // and navigationBar to 2, result is 31*1+2 = 33 after the next line, and so on for all twenty.
    var result = `view`.hashCode()
    result = 31*result + `navigationBar`.hashCode()
    result = 31*result + `contentLayout`.hashCode()
    result = 31*result + `cardWithHeader`.hashCode()
    result = 31*result + `tellaRelView`.hashCode()
    result = 31*result + `tellaRelViewText`.hashCode()
    result = 31*result + `phoneWithHeader`.hashCode()
    result = 31*result + `vendorAvatar`.hashCode()
    result = 31*result + `phoneNumber`.hashCode()
    result = 31*result + `minSumWithHeader`.hashCode()
    result = 31*result + `minSum`.hashCode()
    result = 31*result + `minSumDivider`.hashCode()
    result = 31*result + `amountWithHeader`.hashCode()
    result = 31*result + `amount`.hashCode()
    result = 31*result + `amountDivider`.hashCode()
    result = 31*result + `monthLimitWithHeader`.hashCode()
    result = 31*result + `monthLimit`.hashCode()
    result = 31*result + `deleteButton`.hashCode()
    result = 31*result + `shimmerLayout`.hashCode()
    result = 31*result + `progress`.hashCode()
    return result
  }

  public open override fun toString(): String {
    return buildString {
      // Produces MobileAutoPayInfoScreenHolder(view=..., navigationBar=..., ..., progress=...),
      // using each widget's own toString for its value.
      append("MobileAutoPayInfoScreenHolder(view=").append(`view`).append(", navigationBar=").append(`navigationBar`).append(", contentLayout=").append(`contentLayout`).append(", cardWithHeader=").append(`cardWithHeader`).append(", tellaRelView=").append(`tellaRelView`).append(", tellaRelViewText=").append(`tellaRelViewText`).append(", phoneWithHeader=").append(`phoneWithHeader`).append(", vendorAvatar=").append(`vendorAvatar`).append(", phoneNumber=").append(`phoneNumber`).append(", minSumWithHeader=").append(`minSumWithHeader`).append(", minSum=").append(`minSum`).append(", minSumDivider=").append(`minSumDivider`).append(", amountWithHeader=").append(`amountWithHeader`).append(", amount=").append(`amount`).append(
          ", amountDivider=").append(`amountDivider`).append(", monthLimitWithHeader=").append(`monthLimitWithHeader`).append(", monthLimit=").append(`monthLimit`).append(", deleteButton=").append(`deleteButton`).append(", shimmerLayout=").append(`shimmerLayout`).append(", progress=").append(`progress`).append(")")
    }
  }
}
