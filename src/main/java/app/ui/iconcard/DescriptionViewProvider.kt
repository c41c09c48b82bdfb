/*
 * Function object that finds the description TextView inside one IconTitleDescriptionView, so it
 * can be passed where a () -> TextView is expected.
 */
package app.ui.iconcard

import android.widget.TextView
import app.ui.design.kit.R
import ru.teltarel.mbdg.rbmk.components.icontitledescription.IconTitleDescriptionView

/**
 * Provides description text container
 */
internal class DescriptionViewProvider(
    private val iconTitleDescriptionView: IconTitleDescriptionView,
) : () -> TextView {
    /**
     * The id lookup runs again on every call, and nothing is cached.
     */
    override fun invoke(): TextView = iconTitleDescriptionView.findViewById(R.id.descriptionViewId)
}
