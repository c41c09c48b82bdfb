/*
 * List-item callback: it dismisses the picker dialog, then reports the chosen string together with
 * the row index fixed at construction, which may be null.
 */
package vendor.payment.step.presentation

import app.ui.dialog.StyledBottomSheetDialog

class ItemSelectedLambda(private val owner: ListPickerObserver, private val dialog: StyledBottomSheetDialog, private val itemIndex: Int?) : (String) -> Unit {
    public override operator fun invoke(item: String) {
    dialog.dismiss()
    owner.screen.getPresenter().selectListItem(itemIndex, item)
}
}
