package app.network.file.converter

import app.codec.BytesEncoder
import app.network.file.model.DownloadResult
import common.convert.Converter
import ru.teltarel.mbdg.android.client_sdk.dto.file.DownloadFileResultDto

/** Name and content type for a file whose answer leaves them out. */
class DownloadConverterDefaults(val name: String = "file", val contentType: String = "application/octet-stream")

/**
 * Turns a download answer into the file: the Base64 content decoded, missing name and type
 * taken from the defaults.
 */
class DownloadConverter(private val defaults: DownloadConverterDefaults) : Converter<DownloadFileResultDto, DownloadResult> {
    override fun convert(value: DownloadFileResultDto): DownloadResult {
        val file = value.data
        return DownloadResult(
            name = file?.name ?: defaults.name,
            contentType = file?.contentType ?: defaults.contentType,
            content = file?.content?.let(BytesEncoder::encode),
            error = if (file?.content == null) value.result?.code else null
        )
    }
}
