/*
 * Downloads the document for the view model's uid, saves it to a file and shares the file through
 * the router. It reports state steps in order: HideActionsStep before loading, HideAlertStep on
 * early exit when storage is short, and HideInfoStep before sharing. invoke suspends, so it must
 * run inside a coroutine.
 */
package app.history.details.presentation

import app.carddesign.saveFile
import app.chronology.details.flow.FragmentShareDelegate
import app.chronology.details.flow.HideActionsStep
import app.chronology.details.flow.HideAlertStep
import app.chronology.details.flow.HideInfoStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.App

internal class LoadFileCoroutine(
    private val viewModel: HistoryDetailsViewModel,
) {

    suspend operator fun invoke() {
        viewModel.reduceState(HideActionsStep)
        val bytes = viewModel.interactor.loadDocumentData(viewModel.uid)
        // When the external files directory is unavailable, free space counts as 0, so even a
        // 0-byte document meets the 0 >= 0 check and returns early.
        val freeSpace = App.instance.applicationContext.getExternalFilesDir(null)?.freeSpace ?: 0L
        // not enough free space on external storage for the document
        if (bytes.size >= freeSpace) {
            viewModel.reduceState(HideAlertStep)
            return
        }
        // Only the file write is moved to the IO dispatcher; the state updates and sharing run in
        // the caller's context.
        val file = withContext(Dispatchers.IO) {
            saveFile(App.instance, bytes, viewModel.uid)
        }
        viewModel.reduceState(HideInfoStep)
        (viewModel.router as FragmentShareDelegate).shareFile(file)
    }

}
