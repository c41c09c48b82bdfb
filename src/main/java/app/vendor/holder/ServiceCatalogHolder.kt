/*
 * Fills one service catalog row from an invoice option. The option's name becomes the title, its
 * description is merged into the screen source's template, and its image is loaded through the
 * given request manager.
 */
package app.vendor.holder

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager as n

import app.config.ConfirmModel
import app.config.ScreenSource
import app.loading.enummap.InvoiceOptionsDto

import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import ru.teltarel.mbdg.android.userstories.shared.ui.views.extensions.loadPicture

class ServiceCatalogHolder(val vendorView: ServiceCatalogView) : RecyclerView.ViewHolder(vendorView) {

    /**
     * The source is cast to ConfirmModel only when item.description is non-null, and any other
     * source type then throws ClassCastException. With no description, no cast happens and
     * textDescription is set to null.
     */
    fun bind(
        item: InvoiceOptionsDto,
        source: ScreenSource,
        glide: n
    ) {
        vendorView.textTitle = item.name
        // the description is put in place of "%" in the source's template
        vendorView.textDescription = item.description?.let { (source as ConfirmModel).ic.replace("%", it) }

        vendorView.loadPicture(item.imageUrl, glide)
    }
}
