/*
 * Wraps CardService calls for a card PIN change flow and turns each raw response into a domain
 * model through injected converters. generateOtp returns ChangeCardPinData via
 * cardPinDataConverter, while cancel, changePin and checkOtp return a result via
 * resultModelConverter. changePin and checkOtp share the executeBradeLor endpoint and differ only
 * in which half of the request body is filled. BradeLorResult is imported under the alias
 * ChangeCardPinResult.
 */
package finance.pin.repository.continuation

import app.finance.products.ui.card.pin.domain.model.BradeLorResult as ChangeCardPinResult
import common.convert.Converter
import finance.pin.repository.ChangeCardPinRepository
import finance.pin.repository.data.ChangeCardPinData
import finance.pin.repository.data.ChangeCardPinDataConverter
import ru.teltarel.mbdg.android.client_sdk.dto.EmptyDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.CardPinBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.CardPinOtpBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.BradeLorBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.BradeLorCancelBody
import ru.teltarel.mbdg.android.client_sdk.dto.card.changepin.BradeLorResponseDto
import ru.teltarel.mbdg.android.client_sdk.services.CardService
import unnamed.EmptyDataResultConverter

/**
 * Converters default to the ChangeCardPinDataConverter and EmptyDataResultConverter objects;
 * passing others changes only how responses are mapped, not which endpoints are called.
 */
class BradeLorRepositoryImpl(
	private val service: CardService,
	private val cardPinDataConverter: Converter<BradeLorResponseDto, ChangeCardPinData> = ChangeCardPinDataConverter,
	private val resultModelConverter: Converter<EmptyDataResultDto, ChangeCardPinResult> = EmptyDataResultConverter
) : ChangeCardPinRepository {

	/**
	 * Sends documentId in a cancel body for the given card and maps the empty-data response to a
	 * result.
	 */
	override suspend fun cancel(
		cardId: String,
		documentId: String
	): ChangeCardPinResult {
		return service.cancelBradeLor(cardId, BradeLorCancelBody(documentId))
			.let { response -> resultModelConverter.convert(response)
		}
	}

	/**
	 * The idempotence key comes first here, while changePin and checkOtp take the card id first;
	 * both are strings, so swapping them still compiles.
	 */
	override suspend fun generateOtp(
		idempotenceKey: String,
		cardId: String
	): ChangeCardPinData {
		return service.generateBradeLorOtp(idempotenceKey, cardId)
			.let { response -> cardPinDataConverter.convert(response)
		}
	}

	/**
	 * The pin is passed exactly as given into the request body, with no check or transformation
	 * here.
	 */
	override suspend fun changePin(
		cardId: String,
		idempotenceKey: String,
		documentId: String,
		pin: String
	): ChangeCardPinResult {
		// Uses the same endpoint as checkOtp; this step fills only the PIN body and leaves
		// the authorization null.
		return service.executeBradeLor(
			cardId,
			idempotenceKey,
			cardPinBodyDto = BradeLorBodyDto(
				pinBody = CardPinBodyDto(
					pin = pin,
					documentId = documentId
				),
				otpBody = null
			)
		).let { response -> resultModelConverter.convert(response)
		}
	}

	/**
	 * The three authorization values are forwarded unchanged, and the response goes through the
	 * same converter as cancel and changePin.
	 */
	override suspend fun checkOtp(
		cardId: String,
		idempotenceKey: String,
		authorizationId: String,
		authorizationMethod: String,
		authorizationCode: String
	): ChangeCardPinResult {
		// The reverse of changePin: only the authorization is set and the PIN body stays null.
		return service.executeBradeLor(
			cardId,
			idempotenceKey,
			cardPinBodyDto = BradeLorBodyDto(
				pinBody = null,
				otpBody = CardPinOtpBodyDto(
					authorizationId = authorizationId,
					authorizationMethod = authorizationMethod,
					authorizationCode = authorizationCode)
			)
		).let { response -> resultModelConverter.convert(response)
		}
	}
}
