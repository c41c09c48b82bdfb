package l.b.c.a.A.a.g.j.c.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import c.b.a.h.a.d_2
import c.b.a.h.b.b_2
import java.io.File
import mobile.banking.client.app.features.shared.ui.utils.view.ViewUtils
import app.cards.mapping.DrawableUtils
import ru.teltarel.android.beta.R

/**
 * Shows the downloaded logo file rounded in the ImageView, and shows the sbp drawable when
 * decoding fails and in both other callbacks.
 */
class BankLogoTarget(
    holder: ServiceCatalogSubViewHolder,
    view: View
) : d_2<View, File>(view) {

    override fun a(resource: File, transition: b_2<in File>?) {
        // c_4 is cast to ImageView here and below, so the view passed in must be an ImageView.
        val bitmap = ViewUtils.decodeSampled(resource, (c_4 as ImageView).context)?.let { ViewUtils.makeRounded(it) }
        if (bitmap != null) {
            (c_4 as ImageView).setImageBitmap(bitmap)
        } else {
            // fall back to the default logo when the file can't be decoded
            (c_4 as ImageView).setImageDrawable(DrawableUtils.getViewDrawable(c_4, R.drawable.sbp))
        }
    }

    override fun d(drawable: Drawable?) { (c_4 as ImageView).setImageDrawable(DrawableUtils.getViewDrawable(c_4, R.drawable.sbp)) }

    override fun a(drawable: Drawable?) { (c_4 as ImageView).setImageDrawable(DrawableUtils.getViewDrawable(c_4, R.drawable.sbp)) }
}
