package ui.servicecatalogsub

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView

/**
 * Looks the view up on every call.
 */
class SubTitleFinder(
    private val view: ServiceCatalogSubView
) : () -> TextView {
    override fun invoke() = view.findViewById<TextView>(ViewIds.title)
}
