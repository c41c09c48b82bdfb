package mobile.banking.platform.app.features.authorized.documents.example.ui.holders

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.progress.ProgressView2
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.payments.uin.search.viewmodel.ExampleDialogViews

/** The wait that blocks the screen, with its [message]. */
fun createModellessProgressView(context: Context, message: String): ProgressView2 =
    ProgressView2(context).apply { setText(message) }

/** The wait of a search that the user may stop. */
fun createModalSearchCancelablePreloaderView(context: Context): CancelableProgressView = CancelableProgressView(context)

/** The sheet that shows where a document's number stands: a header, an explanation and the document's picture. */
fun createPaymentsByDocumentExampleDialog(context: Context, header: String?, message: String?, imageId: Int): ExampleDialogViews {
    val headerView = TextView(context).apply { text = header }
    val messageView = TextView(context).apply { text = message }
    val image = ImageView(context).apply {
        adjustViewBounds = true
        setImageResource(imageId)
    }
    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(headerView)
        addView(messageView)
        addView(image)
    }
    return ExampleDialogViews(root, headerView, messageView, image)
}
