/*
 * Builds an InvoiceOptionsDto from a stored options entity by copying its display values.
 */
package app.invoice.mapper

import app.loading.enummap.InvoiceOptionsDto
import scan.qr.repository.model.InvoiceOptionsEntity

class InvoiceOptionsMapper {
    fun map(model: InvoiceOptionsEntity): InvoiceOptionsDto {
        return with(model) {
            // Arguments are positional, so their order must match the constructor; the two nulls
            // and the final false are the same for every entity.
            InvoiceOptionsDto(
                iconUrl,
                enabled,
                hint,
                null,
                title,
                id,
                value,
                subtitle,
                null,
                false
            )
        }
    }
}
