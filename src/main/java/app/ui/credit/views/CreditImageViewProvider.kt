/*
 * Acts as a function that looks up the imageView2 ImageView inside the given CreditView on every
 * call.
 */
package app.ui.credit.views

import android.widget.ImageView
import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.creditview.CreditView

internal class CreditImageViewProvider(private val creditView: CreditView) : () -> ImageView {
  override fun invoke(): ImageView = creditView.findViewById<ImageView>(ViewIds.imageView2)
}
