/*
 * Card-tap callback for the picker dialog: it dismisses the dialog first and then passes the
 * chosen card to the screen's presenter through the owning observer.
 */
package vendor.payment.step.presentation

import app.ui.dialog.StyledBottomSheetDialog
import app.payment.model.CardPresentationModel

class CardSelectedLambda(private val owner: CardPickerObserver, private val dialog: StyledBottomSheetDialog) : (CardPresentationModel) -> Unit {
    public override operator fun invoke(card: CardPresentationModel) {
    dialog.dismiss()
    owner.screen.getPresenter().selectCard(card)
}
}
