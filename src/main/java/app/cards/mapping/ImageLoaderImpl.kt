package app.cards.mapping

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ru.teltarel.mbdg.rbmk.components.bigcard.BigCardView

/** Loads a picture from the bank's link into a view; with no link the view keeps what it shows. */
class ImageLoaderImpl {
    fun loadImage(into: ImageView, imageUrl: String?) {
        imageUrl?.let { Glide.with(into).load(it).into(into) }
    }

    /** The picture in place of the card's plate. */
    fun loadImage(into: BigCardView, imageUrl: String?) {
        imageUrl?.let {
            Glide.with(into).load(it).into(object : CustomViewTarget<BigCardView, Drawable>(into) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = into.setDrawable(resource)
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onResourceCleared(placeholder: Drawable?) {}
            })
        }
    }
}
