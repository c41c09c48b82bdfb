/*
 * Glide target that shows a loaded image file, circle-cropped, in targetView, which is cast to
 * ImageView and so must be one. If decoding fails, it shows the placeholder resource. Start and
 * failure show Glide's drawables, and clearing shows the placeholder resource.
 */
package app.cards.mapping

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ui.util.ViewUtils
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import viewutil.getDrawableCompat

class ImageFileTarget(view: ImageView, @DrawableRes private val placeholderRes: Int, targetView: View) : ViewTarget<View, Any>(targetView) {
    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // The request must deliver a File; any other resource type fails the cast.
        val file = resource as File
        (view as ImageView).let { imageView ->
            val bitmap = ViewUtils.loadBitmap(file, imageView.context)?.let { ViewUtils.circleCrop(it) }
            // A null result from loading or cropping falls back to the placeholder resource.
            if (bitmap != null) {
                // The software layer is set only while a cropped bitmap shows; start and failure
                // switch it back to none.
                imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                imageView.setImageBitmap(bitmap)
            } else {
                imageView.setImageDrawable(view.context.getDrawableCompat(placeholderRes))
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        (view as ImageView).setLayerType(View.LAYER_TYPE_NONE, null)
        (view as ImageView).setImageDrawable(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        (view as ImageView).setLayerType(View.LAYER_TYPE_NONE, null)
        (view as ImageView).setImageDrawable(placeholder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        (view as ImageView).apply {
            // Uses the fixed placeholder resource instead of Glide's and leaves the layer type as
            // it was.
            setImageDrawable(view.context.getDrawableCompat(placeholderRes))
        }
    }
}
