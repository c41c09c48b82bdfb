package app.mobile.core.android.bindings

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.teltarel.mbdg.android.layouts.CallToBankRow
import ru.teltarel.mbdg.android.layouts.SelectionDialogViews
import ru.teltarel.mbdg.android.layouts.column
import ru.teltarel.mbdg.android.layouts.selectionDialogViews
import ru.teltarel.mbdg.android.layouts.text
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The views of the savings account screen's dialogs and sheets. */
object BottomSheetFactory {

    class CancelledViews(
        val root: View, val icon: ImageView, val title: TextView, val description: TextView,
        val callToBank: CallToBankRow, val button: ButtonView, val secondaryButton: ButtonView
    )

    class OpenFailedViews(
        val root: View, val title: TextView, val description: TextView, val hint: TextView,
        val retryButton: ButtonView, val closeButton: ButtonView
    )

    class SelectionViews(private val views: SelectionDialogViews) {
        fun title() = views.title
        fun list() = views.list
        fun content() = views.root
    }

    /** The bank refused: icon, title, description, the call to the bank and the buttons. */
    fun createCancelledDialogViews(context: Context): CancelledViews {
        val icon = ImageView(context)
        val title = context.text(20f)
        val description = context.text(15f, "#757575")
        val callToBank = CallToBankRow(context)
        val button = ButtonView(context)
        val secondary = ButtonView(context)
        return CancelledViews(context.column(icon, title, description, callToBank, button, secondary), icon, title, description, callToBank, button, secondary)
    }

    /** The bank could not be reached: title, description, a hint and retry and close. */
    fun openFailedViews(context: Context): OpenFailedViews {
        val title = context.text(20f)
        val description = context.text(15f, "#757575")
        val hint = context.text(14f, "#1565C0")
        val retry = ButtonView(context)
        val close = ButtonView(context)
        return OpenFailedViews(context.column(title, description, hint, retry, close), title, description, hint, retry, close)
    }

    fun createSelectionViews(context: Context) = SelectionViews(selectionDialogViews(context))
}
