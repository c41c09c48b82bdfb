/*
 * Converts a card-details response DTO into GooglePayCardDetailsResult. It copies result as is and
 * rebuilds the optional data block as CardData.
 */
package googlepay.domain.model

import common.convert.Converter as Mapper
import app.googlepay.api.dto.GooglePayCardDetailsResponseDto
import ru.teltarel.mbdg.android.datasource.models.PaymentSystem

class GooglePayCardDataMapper :
    Mapper<GooglePayCardDetailsResponseDto, GooglePayCardDetailsResult> {
    override fun convert(input: GooglePayCardDetailsResponseDto): GooglePayCardDetailsResult {
        input.run {
            return GooglePayCardDetailsResult(
                result = result,
                data = data?.run {
                    // The raw payment system value is resolved through PaymentSystem.findByValue.
                    // When the data block is null, this step is skipped and data stays null.
                    CardData(
                        cardId = cardId,
                        cardPaymentSystem = PaymentSystem.findByValue(cardPaymentSystem)
                    )
                }
            )
        }
    }
}
