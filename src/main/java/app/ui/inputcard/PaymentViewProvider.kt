/*
 * Function object that returns the payment icon ImageView inside one InputCardView.
 */
package app.ui.inputcard

import android.widget.ImageView
import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView

/**
 * Provides payment icon container
 */
internal class PaymentViewProvider(
    private val inputCardView: InputCardView,
) : () -> ImageView {
    /**
     * The view is looked up again by id on each invoke.
     */
    override fun invoke(): ImageView = inputCardView.findViewById(R.id.paymentViewId)
}
