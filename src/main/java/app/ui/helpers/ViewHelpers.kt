package app.ui.helpers

import android.app.Dialog
import android.content.Context
import android.view.View
import com.foundation.core.layout.createBottomSheet as bottomSheet

/** Small view helpers of the payment screens. */
object ViewHelpers {

    /** The sign of the currency [code] (₽ for RUB), or nothing. */
    fun currencySymbol(code: String?): String = app.ui.util.currencySymbol(code)

    /** Shows [content] in a bottom sheet [height] pixels high. */
    fun createBottomSheet(context: Context, content: View, height: Int): Dialog = context.bottomSheet(content, height)
}
