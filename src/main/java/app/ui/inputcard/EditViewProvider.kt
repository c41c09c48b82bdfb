/*
 * Function object that returns the edit ImageView found by id inside one InputCardView.
 */
package app.ui.inputcard

import android.widget.ImageView
import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView

/**
 * Provides edit icon container
 */
internal class EditViewProvider(
    private val inputCardView: InputCardView,
) : () -> ImageView {
    /**
     * The lookup runs on every invoke.
     */
    override fun invoke(): ImageView = inputCardView.findViewById(R.id.editViewId)
}
