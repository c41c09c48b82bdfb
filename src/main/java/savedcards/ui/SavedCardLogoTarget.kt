package savedcards.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import c.b.a.h.a.d_2
import c.b.a.h.b.b_2
import c.c.a.g_2
import java.io.File
import java.io.FileInputStream

class SavedCardLogoTarget(val holder: CardViewHolder, view: View) : d_2<File>(view) {
    override fun a(resource: File, transition: b_2<in File>?) {
        // Any failure reading or converting the file clears the logo, so no earlier image stays
        // shown on this holder.
        try {
            val drawable = PictureDrawable(g_2.a(FileInputStream(resource)).c())
            holder.cardView.getLogoView().setScaleType(ImageView.ScaleType.FIT_CENTER)
            holder.cardView.setLogoDrawable(drawable)
        } catch (ex: Exception) {
            holder.cardView.setLogoDrawable(null)
        }
    }

    /**
     * Both single-drawable overrides ignore the drawable passed in and clear the logo.
     */
    override fun d(drawable: Drawable?) {
        holder.cardView.setLogoDrawable(null)
    }

    override fun a(drawable: Drawable?) {
        holder.cardView.setLogoDrawable(null)
    }
}
