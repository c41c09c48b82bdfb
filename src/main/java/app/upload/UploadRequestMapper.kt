/*
 * Builds the upload request DTO from a file's name, bytes and description.
 */
package app.upload

import app.codec.Decoder
import app.codec.StringDecoder
import app.file.transfer.UploadFileDataDto
import common.convert.Converter

internal class UploadRequestMapper(private val base64Encoder: Decoder = StringDecoder,
                                   private val contentTypeReader: Converter<String, String> = FileTypeResolver) : RequestMapper {

    fun createRequest(name: String, content: ByteArray, description: String?): UploadFileDataDto {
        // The encoder must be a StringDecoder or this cast throws, and the size sent is the raw
        // byte count.
        return UploadFileDataDto(name, (base64Encoder as StringDecoder).decode(content), contentTypeReader.convert(name), description, content.size)
    }

}
