/*
 * Yields UploadSuccess when the response has a data id and UploadError otherwise.
 */
package app.upload

import app.file.transfer.UploadFileResultDto
import common.convert.Converter

internal object UploadResponseConverter : Converter<UploadFileResultDto, UploadResult> {

    override fun convert(input: UploadFileResultDto): UploadResult {
        // A missing status defaults to 0 and a missing code to "undefined".
        return input.data?.id?.run(::UploadSuccess)
                ?: UploadError(input.result?.id, input.result?.status ?: 0, input.result?.code ?: "undefined", input.result?.message)
    }
}
