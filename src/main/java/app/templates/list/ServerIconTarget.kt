package app.templates.list

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Shows an icon the bank serves as a file in [view]; [placeholder] while it loads and when it
 * cannot be read.
 */
class ServerIconTarget(view: ImageView, private val placeholder: Drawable?) :
    CustomViewTarget<ImageView, File>(view) {

    override fun onResourceLoading(drawable: Drawable?) = view.setImageDrawable(placeholder)

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val bitmap = BitmapFactory.decodeFile(resource.path)
        view.setImageDrawable(if (bitmap != null) BitmapDrawable(view.resources, bitmap) else placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) = view.setImageDrawable(placeholder)

    override fun onResourceCleared(placeholder: Drawable?) = view.setImageDrawable(this.placeholder)
}
