/*
 * Converts the full SDK response into BelbeTiaData. Requisites depend on the result code that
 * ResultMapper passes in, while authorization is mapped whenever present.
 */
package belbetia.domain.mapper

import belbetia.domain.model.BelbeTiaData
import belbetia.model.BelbeTia
import ru.teltarel.mbdg.android.client_sdk.dto.card.GetFullBelbeTiaResponse

/**
 * With that code, a missing cvv, card number or holder throws IllegalStateException. The insert
 * offsets count the spaces already added, so 1234567812345678 becomes 1234 5678 1234 5678, and a
 * number under 12 characters makes insert throw.
 */
class ResponseMapper(
    val authorizationMapper: AuthorizationMapper
) {

    // Requisites are mapped only for result code CRDX.00000; the card number is split into groups of four
    fun map(dto: GetFullBelbeTiaResponse, resultCode: String?): BelbeTiaData =
        BelbeTiaData(
            requisites = if (resultCode == "CRDX.00000")
                BelbeTia(
                    cvv = dto.cvv ?: throw IllegalStateException("CVV not found"),
                    fullCardNumber = (dto.fullCardNumber ?: throw IllegalStateException("FullCardNumber not found"))
                        .let { StringBuilder(it).insert(4, " ").insert(9, " ").insert(14, " ").toString() },
                    cardHolder = dto.cardHolder ?: throw IllegalStateException("CardHolder not found")
                ) else null,
            authorization = dto.authorization?.let { authorizationMapper.map(it) }
        )

}
