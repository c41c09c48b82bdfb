/*
 * Downloads the DD_DELETE document for a credit and checks that it fits in the free space of the
 * app's external files directory. If it fits, the file is saved and the navigator is asked to open
 * it. If not, an error is shown and the screen is dismissed. The bytes are handed by reference to
 * ReadFileDataCoroutine, which writes them under fileName.
 */
package app.finance.credit

import ru.teltarel.mbdg.android.App
import app.finance.model.Credit
import app.finance.products.ui.actions.HideLoading
import app.finance.products.ui.actions.ShowFileLoading
import app.finance.products.ui.actions.Dismiss
import app.finance.products.ui.actions.ShowErrorMessage
import directdebit.domain.DirectDebitType
import kotlin.jvm.internal.Ref

class LoadFileCoroutine(
    private val viewModel: DirectDebitCancelPresenter,
    private val credit: Credit,
    val fileName: String
) {
    suspend fun invoke() {
        viewModel.applyUpdate(ShowFileLoading)
        val fileData = Ref.ObjectRef<ByteArray>()
        fileData.element = viewModel.interactor.repository.files.download(
            credit.productId,
            DirectDebitType.DD_DELETE.name
        )
        val freeSpace =
            App.app.applicationContext.getExternalFilesDir(null)?.freeSpace ?: 0L
        // The comparison is >=, so a file exactly as large as the free space is rejected. For
        // example, 500 bytes with 500 free fails.
        if (fileData.element.size >= freeSpace) {
            viewModel.applyUpdate(
                ShowErrorMessage(
                    viewModel.screen.errorTitle,
                    "Недостаточно места в памяти устройства"
                )
            )
            viewModel.applyUpdate(Dismiss)
        } else {
            val file = ReadFileDataCoroutine(this, fileData).read()
            viewModel.applyUpdate(HideLoading)
            val navigator = viewModel.navigator
            navigator.openFile(file)
        }
    }
}
