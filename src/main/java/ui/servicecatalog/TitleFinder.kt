package ui.servicecatalog

import android.widget.TextView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView

/**
 * Looks the view up on every call.
 */
class TitleFinder(private val view: ServiceCatalogView) : () -> TextView {
    override fun invoke() = view.findViewById<TextView>(ViewIds.serviceCatalogTitleId)
}
