/*
 * Hosts a preloader view built by BottomSheetFactory and exposes it as a ProgressIndicator,
 * mapping title text and styles onto the preloader's properties. The view starts GONE. show() and
 * hide() act only when the visibility actually changes, so repeated calls do not restart or cancel
 * the preloader animation.
 */
package ru.teltarel.mbdg.android.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.bottomsheet.BottomSheetFactory
import app.bank.mobile.core.progress.ProgressIndicator
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

class ProgressView : FrameLayout, ProgressIndicator {

    val preloader: BankPreloaderView

    constructor(context: Context) : super(context) {
        preloader = BottomSheetFactory.createPreloader(this, "")
        // Detaches the preloader from any parent the factory may have given it, since addView
        // fails for a view that already has one.
        removeFromParent(preloader)
        addView(preloader)
        setText("")
        setStyle(3)
        visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        preloader = BottomSheetFactory.createPreloader(this, "")
        removeFromParent(preloader)
        addView(preloader)
        setText("")
        setStyle(3)
        visibility = View.GONE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        preloader = BottomSheetFactory.createPreloader(this, "")
        removeFromParent(preloader)
        addView(preloader)
        setText("")
        setStyle(3)
        visibility = View.GONE
    }

    fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun setTitleStyle(style: Int) {
        preloader.titleStyle = style
    }

    override fun setText(text: String) {
        preloader.setTitleText(text)
    }

    override fun hide() {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
            preloader.cancelAnimation()
        }
    }

    override fun show() {
        if (visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            // Posted so that the preloader starts after the visibility change has been processed
            // on the UI thread.
            post { preloader.show() }

        }
    }

    override fun setStyle(style: Int) {
        preloader.style = style
    }

}
