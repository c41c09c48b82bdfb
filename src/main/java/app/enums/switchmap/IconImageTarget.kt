/*
 * Glide view target that takes an image file for an account selector and shows it in the layout's
 * icon view. A ready file is decoded at the icon view's size and cropped. If decoding gives no
 * bitmap, or the load fails, or the request is cleared, the placeholder icon is shown instead.
 * With withTint set, the bitmap is layered with a ring drawable that is one dp wide and built from
 * the transparent color and the success-status attribute color.
 */
package app.enums.switchmap

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.R
import app.accountselector.view.AccountSelectorLayout
import app.ui.drawable.layer
import app.ui.image.createRingDrawable
import app.ui.image.cropBitmap
import app.ui.image.getColorRes
import app.ui.image.loadBitmap
import app.util.colorFromAttr
import app.util.dpToPx
import com.bumptech.glide.request.target.CustomViewTarget as d_2
import com.bumptech.glide.request.transition.Transition as b_2
import java.io.File

class IconImageTarget(
    view: AccountSelectorLayout,
    private val placeholderIcon: Drawable?,
    private val withTint: Boolean
) : d_2<AccountSelectorLayout, File>(view) {

    override fun onResourceReady(resource: File, transition: b_2<in File>?) {
        with(view) {
            // The sizes are read when the file arrives, so a view that has not been laid out yet
            // passes zero height and width to loadBitmap.
            val bitmap = resource.loadBitmap(context, iconView.height.toFloat(), iconView.width.toFloat())?.cropBitmap()
            when {
                bitmap == null -> iconView.setImageDrawable(placeholderIcon)
                !withTint -> iconView.setImageBitmap(bitmap)
                else -> {
                    val backgroundDrawable = BitmapDrawable(view.context.resources, bitmap)
                    val circleColor = context.getColorRes(android.R.color.transparent)
                    val circleWidth = context.dpToPx(1)
                    val avatarStatusColor = context.colorFromAttr(R.attr.uiColorSuccess)
                    val circleDrawable = createRingDrawable(
                        circleColor,
                        circleWidth,
                        avatarStatusColor
                    )

                    iconView.setImageDrawable(
                        layer(backgroundDrawable, circleDrawable)
                    )
                }
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.iconView.setImageDrawable(placeholderIcon)
    }

    /**
     * Once the request is cleared, the icon view must stop showing the loaded image, so the
     * placeholder replaces it.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        view.iconView.setImageDrawable(placeholderIcon)
    }
}
