package app.claims

import app.claims.model.ClaimsAttachmentModel
import app.photo.ResourceFile
import app.upload.FileTypeResolver

/** An uploaded file as the claim lists it: the bank's reference, its name, size and type. */
class AttachmentMapper {
    fun map(fileReference: String, resource: ResourceFile) = ClaimsAttachmentModel(
        fileReference, resource.name, resource.content.size, FileTypeResolver.convert(resource.name), resource.name
    )
}
