package app.mobile.client.android.stories.authorized.main.debit.result.state

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.shadebutton.ShadeButton

/** The result screen reads the direct debit's state under this name. */
typealias DirectDebitState = bank.mobile.client.app.stories.authorized.main.directdebit.shared.ui.DirectDebitState

/** How the direct debit ended: set up at the bank, or refused. */
sealed class ResultDialog {
    object Idle : ResultDialog()
    data class Success(val productId: String) : ResultDialog()
    object Cancelled : ResultDialog()
}

/** The loading of the direct debit's document. */
sealed class ProcessState {
    object Idle : ProcessState()
    object Loading : ProcessState()
    object Loaded : ProcessState()
    data class Error(val title: String, val message: String) : ProcessState()
}

/** The result screen's views: the outcome's picture, title and text, its button, the document's button and the loader. */
class CommissionCalculator(
    val root: View,
    val icon: ImageView,
    val title: TextView,
    val message: TextView,
    val actionButton: ButtonView,
    val downloadButton: ShadeButton,
    val loader: Loader
) {
    /** The loader shown while the document loads. */
    class Loader(private val bar: ContentLoadingProgressBar) {
        fun showLoader() = bar.show()
        fun hideLoader() = bar.hide()
    }
}
