/*
 * Glide target for list rows that parses the downloaded file as SVG and shows it in the system
 * slot of the holder's card view, scaled with FIT_CENTER.
 */
package savedcards.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.caverock.androidsvg.SVG
import java.io.File
import java.io.FileInputStream

class SavedCardSystemTarget(val holder: CardViewHolder, view: View) : CustomViewTarget<View, File>(view) {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        try {
            val drawable = PictureDrawable(SVG.getFromInputStream(FileInputStream(resource)).renderToPicture())
            holder.cardView.systemView.scaleType = ImageView.ScaleType.FIT_CENTER
            holder.cardView.setSystemDrawable(drawable)
        } catch (ex: Exception) {
            holder.cardView.setSystemDrawable(null)
        }
    }

    override fun onResourceCleared(drawable: Drawable?) {
        holder.cardView.setSystemDrawable(null)
    }

    /**
     * A failed load clears the system slot, so a recycled row does not keep the drawable of the
     * card it showed before.
     */
    override fun onLoadFailed(drawable: Drawable?) {
        holder.cardView.setSystemDrawable(null)
    }
}
