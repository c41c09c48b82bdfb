/*
 * Converts a card-data response DTO into GooglePayCardDataResult, rebuilding the nested data and
 * address blocks field by field as domain objects. Nulls carry through one level at a time. A null
 * data block gives null data. A null address inside a present data block gives a null userAddress,
 * while the other card fields are still copied.
 */
package googlepay.domain.model

import common.convert.Converter as Mapper
import app.googlepay.api.dto.GooglePayCardDataResponseDto

class GooglePayCardDetailsMapper :
    Mapper<GooglePayCardDataResponseDto, GooglePayCardDataResult> {
    /**
     * Inside data?.run the bare names read the data DTO's fields, and inside userAddress?.run they
     * read the address DTO's fields. result resolves on input.
     */
    override fun convert(input: GooglePayCardDataResponseDto): GooglePayCardDataResult {
        input.run {
            return GooglePayCardDataResult(
                result = result,
                data = data?.run {
                    GooglePayCardData(
                        opaquePaymentCard = opaquePaymentCard,
                        cardNetwork = cardNetwork,
                        tokenServiceProvider = tokenServiceProvider,
                        cardLastDigits = cardLastDigits,
                        displayName = displayName,
                        userAddress = userAddress?.run {
                             // Only the eight listed address fields are copied into the domain
                             // address.
                             GooglePayUserAddress(
                               address1 = address1,
                               address2 = address2,
                               countryCode = countryCode,
                               locality = locality,
                               administrativeArea = administrativeArea,
                               postalCode = postalCode,
                               name = name,
                               phoneNumber = phoneNumber)
                        }
                    )
                }
            )
        }
    }
}
