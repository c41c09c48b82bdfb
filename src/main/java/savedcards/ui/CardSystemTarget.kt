/*
 * Glide target that parses a downloaded file as SVG and shows the rendered picture in the card
 * view's system slot, setting FIT_CENTER scaling first. Every failure path sets the system
 * drawable to null.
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
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView

class CardSystemTarget(val cardView: OtherSmallCardView, view: View) : CustomViewTarget<View, File>(view) {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        try {
            val drawable = PictureDrawable(SVG.getFromInputStream(FileInputStream(resource)).renderToPicture())
            cardView.systemView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            cardView.setSystemDrawable(drawable)
        } catch (ex: Exception) {
            cardView.setSystemDrawable(null)
        }
    }

    /**
     * Glide calls this when the request is cleared or the target is reused, so the old picture is
     * dropped here.
     */
    override fun onResourceCleared(drawable: Drawable?) {
        cardView.setSystemDrawable(null)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        cardView.setSystemDrawable(null)
    }
}
