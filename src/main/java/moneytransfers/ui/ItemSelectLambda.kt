/*
 * Turns a list position into a vendor category selection on the screen's category view model.
 */
package moneytransfers.ui

import app.enums.switchmap.VendorsState
import app.vendor.model.VendorCategoryModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class ItemSelectLambda(
    val screen: MoneyTransfersScreen,
    val state: VendorsState
) : Function1<Any?, Unit> {

    override fun invoke(position: Any?) {
        // State must be VendorsState.Loaded and position a Number within items; position 2 picks
        // items[2], while any other state or index throws.
        screen.categoryViewModel.onItemSelect(
            (state as VendorsState.Loaded).items[(position as Number).toInt()] as VendorCategoryModel
        )
    }
}
