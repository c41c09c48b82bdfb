/*
 * Glide target that decodes a loaded image file at an optional override size, circle-crops it and
 * sets it directly on a ServiceCatalogView's avatar image. Placeholders and error drawables go
 * through avatarIcon instead.
 */
package app.cards.mapping

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import app.ui.util.ViewUtils
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import java.io.File
import viewutil.getDrawableCompat

class ServiceCatalogAvatarTarget(
    private val view: ServiceCatalogView,
    @DrawableRes private val placeholderRes: Int,
    private val overrideWidth: Float?,
    private val overrideHeight: Float?,
    targetView: View
) : ViewTarget<View, Any>(targetView) {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // The request must deliver a File; any other resource type fails the cast.
        val file = resource as File
        val bitmap = ViewUtils.loadBitmap(file, view.context, overrideWidth, overrideHeight)?.let { ViewUtils.circleCrop(it) }
        // A null result from loading or cropping falls back to the placeholder resource without
        // changing the layer type.
        if (bitmap != null) {
            // The software layer is set only while a cropped bitmap shows; start and failure
            // switch it back to none.
            view.avatarImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            view.avatarImageView.setImageBitmap(bitmap)
        } else {
            view.avatarIcon = view.context.getDrawableCompat(placeholderRes)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.avatarImageView.setLayerType(View.LAYER_TYPE_NONE, null)
        view.avatarIcon = errorDrawable
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        view.avatarImageView.setLayerType(View.LAYER_TYPE_NONE, null)
        view.avatarIcon = placeholder
    }

    /**
     * Uses the fixed placeholder resource instead of Glide's and leaves the layer type as it was.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        view.apply {
            avatarIcon = view.context.getDrawableCompat(placeholderRes)
        }
    }
}
