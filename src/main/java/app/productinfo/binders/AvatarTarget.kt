package app.productinfo.binders

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Shows a history row's downloaded avatar in [image] and flags [loaded], so the row does not put
 * its category icon over it; a file that cannot be decoded leaves the icon.
 */
class AvatarTarget(
    private val image: ImageView,
    private val loaded: Ref.BooleanRef,
    view: View
) : ViewTarget<View, File>(view) {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        val bitmap = BitmapFactory.decodeFile(resource.path) ?: return
        image.setImageBitmap(bitmap)
        loaded.element = true
    }
}
