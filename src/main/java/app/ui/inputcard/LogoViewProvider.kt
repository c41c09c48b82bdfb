/*
 * Function object that returns the ImageView with the R.id.teltarelViewId id inside one
 * InputCardView.
 */
package app.ui.inputcard

import android.widget.ImageView
import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.inputcardview.InputCardView

/**
 * Provides icon image container
 */
internal class LogoViewProvider(
    private val inputCardView: InputCardView,
) : () -> ImageView {
    override fun invoke(): ImageView = inputCardView.findViewById(R.id.teltarelViewId)
}
