package app.payments.uin.search.viewmodel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** The sheet that shows where a document's number stands. */
class ExampleDialogViews(val root: View, val header: TextView, val message: TextView, val image: ImageView) {
    val view: View get() = root
}
