package app.mobile.core.android.base.message

import android.content.Context
import android.widget.FrameLayout
import app.ui.sheet.MessageSheetView

/**
 * The message sheet ([MessageSheetView]) as a screen sets it up by setters: its style, texts and
 * inner buttons; a press tells whether it was the lower inner button (true) or the upper one.
 */
class MessageSheet(context: Context) : FrameLayout(context) {

    private val sheet = MessageSheetView(context).apply { innerBottomButtonId = BOTTOM }.also { addView(it) }

    fun setStyle(style: Int) {
        sheet.style = style
    }

    fun setHead(head: CharSequence?) {
        sheet.head = head
    }

    fun setSubHead(subHead: CharSequence?) {
        sheet.subHead = subHead
    }

    fun setInnerTopButtonTitle(title: CharSequence?) {
        sheet.innerTopButtonTitle = title
    }

    fun setInnerBottomButtonTitle(title: CharSequence?) {
        sheet.innerBottomButtonTitle = title
    }

    fun setOnButtonClick(block: (Boolean) -> Unit) = sheet.setOnButtonClick { block(it == BOTTOM) }

    private companion object {
        const val BOTTOM = 1
    }
}
