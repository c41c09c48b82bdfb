package ui.servicecatalogsub

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView

/**
 * Looks the view up on every call.
 */
class SubRightImageFinder(
    private val view: ServiceCatalogSubView
) : () -> ImageView {
    override fun invoke() = view.findViewById<ImageView>(ViewIds.rightImage)
}
