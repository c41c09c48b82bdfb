package savedcards.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.view.View
import android.widget.ImageView
import c.b.a.h.a.d_2
import c.b.a.h.b.b_2
import c.c.a.g_2
import java.io.File
import java.io.FileInputStream
import ru.teltarel.mbdg.rbmk.components.othersmallcard.OtherSmallCardView

/**
 * Works like SavedCardLogoTarget, but is bound straight to a card view instead of a holder.
 */
class CardLogoTarget(val cardView: OtherSmallCardView, view: View) : d_2<File>(view) {
    override fun a(resource: File, transition: b_2<in File>?) {
        // Any failure reading or converting the file clears the logo, so no earlier image stays
        // shown.
        try {
            val drawable = PictureDrawable(g_2.a(FileInputStream(resource)).c())
            cardView.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER)
            cardView.setLogoDrawable(drawable)
        } catch (ex: Exception) {
            cardView.setLogoDrawable(null)
        }
    }

    override fun d(drawable: Drawable?) {
        cardView.setLogoDrawable(null)
    }

    override fun a(drawable: Drawable?) {
        cardView.setLogoDrawable(null)
    }
}
