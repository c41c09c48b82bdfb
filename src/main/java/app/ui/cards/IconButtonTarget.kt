package app.ui.cards

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget as c_2
import com.bumptech.glide.request.transition.Transition as b_2
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class IconButtonTarget(
    private val button: ButtonView
) : c_2<Any>() {

    override fun onResourceReady(resource: Any, transition: b_2<in Any>?) {
        // resource must be a Drawable, or ClassCastException is thrown.
        button.setIconDrawable(resource as Drawable)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
