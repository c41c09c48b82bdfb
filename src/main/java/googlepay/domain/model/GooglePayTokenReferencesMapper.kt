/*
 * Converts a token-references response DTO into GooglePayTokenReferencesResult. It copies result
 * and maps each list entry, in order, to a GooglePayTokenReference. A null list stays null and an
 * empty list stays empty.
 */
package googlepay.domain.model

import common.convert.Converter as Mapper
import app.googlepay.api.dto.GooglePayTokenReferencesResponseDto

class GooglePayTokenReferencesMapper :
    Mapper<GooglePayTokenReferencesResponseDto, GooglePayTokenReferencesResult> {
    override fun convert(input: GooglePayTokenReferencesResponseDto): GooglePayTokenReferencesResult {
        input.run {
            return GooglePayTokenReferencesResult(
                result = result,
                data = data?.map {
                    GooglePayTokenReference(
                        tokenReference = it.tokenReference,
                        status = TokenStatus.fromValue(it.status),
                        deviceName = it.deviceName,
                        walletType = WalletType.fromType(it.walletType),
                        tokenNumber = it.tokenNumber
                    )
                }
            )
        }
    }
}
