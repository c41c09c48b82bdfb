package app.mobile.client.main.stories.authorized.transfers.cardtransfer.presentation

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView

/** Shows a loaded bank logo on another bank's card. */
class LogoTarget(private val cardView: OtherSmallCardView, imageView: ImageView) : CustomViewTarget<ImageView, Drawable>(imageView) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = cardView.setLogoDrawable(resource)

    override fun onLoadFailed(errorDrawable: Drawable?) = cardView.setLogoDrawable(null)

    override fun onResourceCleared(placeholder: Drawable?) = cardView.setLogoDrawable(null)
}

/** Shows a loaded payment system logo on another bank's card. */
class SystemLogoTarget(private val cardView: OtherSmallCardView, imageView: ImageView) : CustomViewTarget<ImageView, Drawable>(imageView) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = cardView.setSystemDrawable(resource)

    override fun onLoadFailed(errorDrawable: Drawable?) = cardView.setSystemDrawable(null)

    override fun onResourceCleared(placeholder: Drawable?) = cardView.setSystemDrawable(null)
}
