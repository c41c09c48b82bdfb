/*
 * Function object that finds the title TextView inside one IconTitleDescriptionView.
 */
package app.ui.iconcard

import android.widget.TextView
import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.icontitledescription.IconTitleDescriptionView

/**
 * Provides title text container
 */
internal class TitleViewProvider(
    private val iconTitleDescriptionView: IconTitleDescriptionView,
) : () -> TextView {
    /**
     * The id lookup repeats on every invoke, and no reference is kept between calls.
     */
    override fun invoke(): TextView = iconTitleDescriptionView.findViewById(R.id.titleViewId)
}
