package app.ui.cards

import android.graphics.drawable.Drawable
import c.b.a.h.a.c_2
import c.b.a.h.b.b_2
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class IconButtonTarget(
    private val button: ButtonView
) : c_2<Any>() {

    override fun a(resource: Any, transition: b_2<in Any>?) {
        // resource must be a Drawable, or ClassCastException is thrown.
        button.setIconDrawable(resource as Drawable)
    }

    override fun c(placeholder: Drawable?) = Unit
}
