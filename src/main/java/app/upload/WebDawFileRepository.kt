/*
 * Uploads and downloads files through the file transfer API and turns the results into app models.
 * For an upload, the request mapper turns the name, bytes and description into a DTO, the service
 * sends it, and the response converter maps the reply. For a download, the service result goes
 * through the download converter.
 */
package app.upload

import app.file.transfer.FileApi
import app.file.transfer.FileApiImpl
import app.file.transfer.UploadFileResultDto
import app.network.file.converter.DownloadConverter
import app.network.file.converter.DownloadConverterDefaults
import app.network.file.model.DownloadResult
import common.convert.Converter

internal class WebDawFileRepository(private val service: FileApi,
                                    private val requestMapper: RequestMapper = UploadRequestMapper(),
                                    private val responseMapper: Converter<UploadFileResultDto, UploadResult> = UploadResponseConverter,
                                    private val downloadConverter: DownloadConverter = DownloadConverter(DownloadConverterDefaults())) : FileRepository {

    // The service and the request mapper are used through their concrete implementations.
    suspend fun upload(name: String, content: ByteArray, description: String?): UploadResult {
        // Any other FileApi or RequestMapper implementation makes these casts throw
        // ClassCastException.
        return responseMapper.convert((service as FileApiImpl).uploadFile((requestMapper as UploadRequestMapper).createRequest(name, content, description)))
    }

    suspend fun download(name: String): DownloadResult {
        return downloadConverter.convert((service as FileApiImpl).downloadFile(name))
    }

}
