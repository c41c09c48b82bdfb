/*
 * Turns file upload and download into suspending calls. Each method builds an ApiRequest from the
 * Gson response type and the default headers, then converts a body with the manager's converter.
 * It passes the continuation, the request, the body and a matching callback to ApiManager.execute.
 * That callback later resumes the coroutine with the parsed DTO, or with an exception when the
 * result is null.
 */
package app.file.transfer

import lib.base.client.api.request.ApiManager
import lib.base.client.api.request.ApiRequest
import lib.base.client.api.request.HttpMethod
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.teltarel.mbdg.android.client_sdk.dto.file.DownloadFileResultDto
import ru.teltarel.mbdg.android.client_sdk.services.RequestUtils

class FileApiImpl(private val manager: ApiManager) : FileApi {

	suspend fun uploadFile(data: UploadFileDataDto): UploadFileResultDto = suspendCancellableCoroutine { continuation ->
        val responseType = UploadFileResultType().getType()
        val headers = RequestUtils.defaultHeaders()
        // url, method, then an explicit 0 before the response type
        val params = ApiRequest("file", HttpMethod.POST, 0, responseType, headers)
        val body = manager.converter.convert(data)
		manager.execute(continuation, params, body, UploadFileCallback(continuation))
    }
	
	suspend fun downloadFile(fileId: String): DownloadFileResultDto = suspendCancellableCoroutine { continuation ->
        val responseType = DownloadFileResultType().getType()
        val headers = RequestUtils.defaultHeaders()
        // The file id goes in the url slot, where upload passes "file". The request is also
        // flagged with isLongRequest.
        val params = ApiRequest(fileId, HttpMethod.GET, 0, responseType, headers,
			isLongRequest = true
        )
        // Even this GET request gets a body, converted from an empty string.
        val body = manager.converter.convert("")
        manager.execute(continuation, params, body, DownloadFileCallback(continuation))
    }
}
