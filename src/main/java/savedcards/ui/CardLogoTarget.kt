/*
 * Glide target that takes a downloaded file, parses it as SVG, renders it to a picture and shows
 * that as the card view's logo with FIT_CENTER scaling. A parse error, a failed load and a cleared
 * request all set the logo to null, so the view never keeps an image from an earlier request.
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

class CardLogoTarget(val cardView: OtherSmallCardView, view: View) : CustomViewTarget<View, File>(view) {
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        try {
            val drawable = PictureDrawable(SVG.getFromInputStream(FileInputStream(resource)).renderToPicture())
            cardView.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            cardView.setLogoDrawable(drawable)
        } catch (ex: Exception) {
            cardView.setLogoDrawable(null)
        }
    }

    override fun onResourceCleared(drawable: Drawable?) {
        cardView.setLogoDrawable(null)
    }

    override fun onLoadFailed(drawable: Drawable?) {
        cardView.setLogoDrawable(null)
    }
}
