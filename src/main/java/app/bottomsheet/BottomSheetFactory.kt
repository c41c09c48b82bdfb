package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import app.cards.mapping.SystemBarStyles
import app.config.progress.ProgressView2
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView

/**
 * Builds the progress content that screens put in their full-screen dialogs and sheets while they
 * wait: the bank's preloader with a caption.
 */
object BottomSheetFactory {

    /** A progress view captioned [title], to be shown with start() once it is in a dialog. */
    @JvmStatic
    fun create(context: Context, title: CharSequence?): ProgressView2 = ProgressView2(context, title)

    @JvmStatic
    fun createProgressView(context: Context, content: CharSequence?): ProgressView2 = create(context, content)

    @JvmStatic
    fun createProgress(context: Context, text: CharSequence?): ProgressView2 = create(context, text)

    @JvmStatic
    fun createProgressSheet(context: Context, text: CharSequence?): ProgressView2 = create(context, text)

    /** A bare preloader for [parent]'s context (the caller adds it to a parent itself). */
    @JvmStatic
    fun createPreloader(parent: ViewGroup, title: CharSequence?): BankPreloaderView = BankPreloaderView(parent.context, title)

    /** Gives a shown sheet or popup the app's bar colours. */
    @JvmStatic
    fun applyStyle(dialog: Dialog) = SystemBarStyles.applyLightBars(dialog)
}
