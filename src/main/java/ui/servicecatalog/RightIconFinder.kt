package ui.servicecatalog

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView

/**
 * Looks the view up on every call.
 */
class RightIconFinder(private val view: ServiceCatalogView) : () -> ImageView {
    override fun invoke() = view.findViewById<ImageView>(ViewIds.serviceCatalogRightIconId)
}
