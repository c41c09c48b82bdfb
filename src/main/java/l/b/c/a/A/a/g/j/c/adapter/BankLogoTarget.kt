package l.b.c.a.A.a.g.j.c.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget as d_2
import com.bumptech.glide.request.transition.Transition as b_2
import java.io.File
import app.ui.util.ViewUtils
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

    override fun onResourceReady(resource: File, transition: b_2<in File>?) {
        // view is cast to ImageView here and below, so the view passed in must be an ImageView.
        val bitmap = ViewUtils.decodeSampled(resource, (view as ImageView).context)?.let { ViewUtils.makeRounded(it) }
        if (bitmap != null) {
            (view as ImageView).setImageBitmap(bitmap)
        } else {
            // fall back to the default logo when the file can't be decoded
            (view as ImageView).setImageDrawable(DrawableUtils.getViewDrawable(view, R.drawable.sbp))
        }
    }

    override fun onResourceCleared(drawable: Drawable?) { (view as ImageView).setImageDrawable(DrawableUtils.getViewDrawable(view, R.drawable.sbp)) }

    override fun onLoadFailed(drawable: Drawable?) { (view as ImageView).setImageDrawable(DrawableUtils.getViewDrawable(view, R.drawable.sbp)) }
}
