package app.ixvelor.work

import app.store.BillboardClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/** The files that the bank keeps for the user (statements), as FileDownloadWork fetches them. */
class FileRepository(private val client: BillboardClient) {

    /** The bank's answer for the file at [url] (a path at the bank or a whole address), sent with the session's token. */
    suspend fun getCoFiles(url: String): Response = withContext(Dispatchers.IO) { client.transport.download(url) }
}
