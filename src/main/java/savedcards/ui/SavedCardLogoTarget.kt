package savedcards.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget as d_2
import com.bumptech.glide.request.transition.Transition as b_2
import com.caverock.androidsvg.SVG as g_2
import java.io.File
import java.io.FileInputStream

class SavedCardLogoTarget(val holder: CardViewHolder, view: View) : d_2<View, File>(view) {
    override fun onResourceReady(resource: File, transition: b_2<in File>?) {
        // Any failure reading or converting the file clears the logo, so no earlier image stays
        // shown on this holder.
        try {
            val drawable = PictureDrawable(g_2.getFromInputStream(FileInputStream(resource)).renderToPicture())
            holder.cardView.logoView.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.cardView.setLogoDrawable(drawable)
        } catch (ex: Exception) {
            holder.cardView.setLogoDrawable(null)
        }
    }

    /**
     * Both single-drawable overrides ignore the drawable passed in and clear the logo.
     */
    override fun onResourceCleared(drawable: Drawable?) {
        holder.cardView.setLogoDrawable(null)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        holder.cardView.setLogoDrawable(null)
    }
}
