/*
 * Flattens a party entity into InvoicePartyModel, pulling the bank and tax details out of its
 * nested address.
 */
package app.invoice.mapper

import scan.qr.repository.model.InvoicePartyEntity
import scan.qr.repository.model.InvoicePartyModel

class InvoicePartyMapper {
    fun map(model: InvoicePartyEntity): InvoicePartyModel {
        return with(model) {
            // Values are positional. Without an address, all five address-derived values are null,
            // and a null amount stays null.
            InvoicePartyModel(
                address?.bankBic,
                address?.name,
                address?.accNumber,
                id,
                address?.inn,
                address?.kpp,
                description,
                amount?.toString()
            )
        }
    }
}
