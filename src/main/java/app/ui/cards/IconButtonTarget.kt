/*
 * Glide target that puts a loaded resource on the ButtonView as its icon.
 */
package app.ui.cards

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class IconButtonTarget(
    private val button: ButtonView
) : CustomTarget<Any>() {

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // Throws ClassCastException if the request yields anything but a Drawable.
        button.setIconDrawable(resource as Drawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
