package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import app.cards.mapping.SystemBarStyles
import app.config.progress.ProgressView2
import app.errors.isTimeoutError
import ru.teltarel.mbdg.android.client_sdk.global.BlockActiveOperationsErrorHandler
import ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorType
import ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorTypeToHandlerConverter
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

    /** A block of the client: the one block code the bank's gateway gives (its active operations). */
    @JvmStatic
    fun isBlockedCode(code: String?): Boolean = BlockActiveOperationsErrorHandler.test(code)

    /**
     * Hands an error's code to every app-wide handler that takes it (client_sdk/global) and tells
     * whether one did: such an error shows its own screen, so the screen that got it stays silent.
     */
    @JvmStatic
    fun isHandledErrorCode(code: String?): Boolean =
        GlobalErrorType.values().count { GlobalErrorTypeToHandlerConverter.convert(it).handleIfMatches(code) } > 0

    @JvmStatic
    fun isSilentError(code: String?): Boolean = isHandledErrorCode(code)

    @JvmStatic
    fun isIgnoredErrorCode(code: String?): Boolean = isHandledErrorCode(code)

    /** A 401's code telling that the session timed out: the app asks to sign in again, so the screen stays silent. */
    @JvmStatic
    fun isSessionExpired(code: String?): Boolean = code.isTimeoutError
}
