/*
 * Gathers the views of the autopay confirmation screen in one object, so the screen can reach each
 * one, such as the root view used to hide the keyboard. Most fields come in pairs: a
 * ComponentWithHeaderView wrapper, and a TextView or CardSelectorView of the wrapper's generic
 * type.
 */
package autopay.confirm.ui

import android.view.View
import android.widget.TextView
import ru.teltarel.mbdg.android.widgets.ProgressDialogHolder
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.cardselector.CardSelectorView
import ru.teltarel.mbdg.rbmk.components.componentwithheaderview.ComponentWithHeaderView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * As a data class it gets equals, hashCode and copy over all eighteen views.
 */
data class MobileAutoPayConfirmScreenHolder(
    val view: View,
    val navigationBar: NavigationToolBar,
    val autoPayNameWithHeader: ComponentWithHeaderView<TextView>,
    val autoPayNameInput: TextView,
    val sourceCardWithHeader: ComponentWithHeaderView<CardSelectorView>,
    val sourceCard: CardSelectorView,
    val mobilePhoneWithHeader: ComponentWithHeaderView<TextView>,
    val mobilePhoneInput: TextView,
    val vendorWithHeader: ComponentWithHeaderView<TextView>,
    val vendorInput: TextView,
    val minSumWithHeader: ComponentWithHeaderView<TextView>,
    val minSumInput: TextView,
    val sumLimitWithHeader: ComponentWithHeaderView<TextView>,
    val sumLimitInput: TextView,
    val amountWithHeader: ComponentWithHeaderView<TextView>,
    val amountInput: TextView,
    val confirmButton: ButtonView,
    val progress: ProgressDialogHolder

)
