package app.bank.client.core.progress

import android.content.Context
import ru.teltarel.mbdg.android.dialogs.ProgressView

/** Makes the progress view that full-screen progress dialogs show. */
object ProgressViews {
    @JvmStatic
    fun create(context: Context, title: String): ProgressView = ProgressView(context).apply { setText(title) }
}
