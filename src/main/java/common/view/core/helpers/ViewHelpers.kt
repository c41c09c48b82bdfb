package common.view.core.helpers

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import inputview.internal.colors.DarkFocusColorScheme
import ru.teltarel.mbdg.android.dialogs.ProgressView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ui.components.input.design.InputDesigns

/** Small view helpers of the payment forms. */
object ViewHelpers {

    /** Lets accessibility services read and click [view]. */
    fun makeAccessible(view: View) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        view.isFocusable = true
    }

    /** The input's own design on a light screen ([style] 1) or a dark one, or the error design. */
    fun resetDesign(error: Boolean, style: Int, input: InputView) = InputDesigns.resetDesign(error, style, input)

    /** The design of an input that holds a value; an error keeps the error design. */
    fun applyActiveDesign(error: Boolean, style: Int, input: InputView) =
        if (error) InputDesigns.resetDesign(true, style, input) else input.design = DarkFocusColorScheme()

    /** A progress view with [title] for [screen]'s fullscreen dialog ([name] names it for the logs). */
    fun createProgress(screen: Fragment, name: String, title: String?): ProgressView =
        ProgressView(screen.requireContext()).apply {
            contentDescription = name
            title?.let(::setText)
        }

    /** Puts [content] into [dialog], which only closes with its request when not [cancelable]. */
    fun attachContent(content: View?, dialog: Dialog, progress: ProgressView?, cancelable: Boolean) {
        content?.let(dialog::setContentView)
        dialog.setCancelable(cancelable)
        progress?.hide()
    }
}
