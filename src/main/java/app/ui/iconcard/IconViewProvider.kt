/*
 * Function object that finds the icon ImageView inside one IconTitleDescriptionView.
 */
package app.ui.iconcard

import android.widget.ImageView
import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.icontitledescription.IconTitleDescriptionView

/**
 * Provides icon image container
 */
internal class IconViewProvider(
    private val iconTitleDescriptionView: IconTitleDescriptionView,
) : () -> ImageView {
    /**
     * The view tree is searched by id on each invoke, and the result is not stored between calls.
     */
    override fun invoke(): ImageView = iconTitleDescriptionView.findViewById(R.id.iconViewId)
}
