package app.googlepay.tokenize

import googlepay.card.RemoteOpcProvider
import app.googlepay.model.OpcPayload

/**
 * Запрашивает у провайдера OPC данные для карты из запроса
 */
internal suspend fun OpcRequestContext.tokenizeCoroutine(payload: RequestPayload): OpcPayload {
    // Throws ClassCastException unless cardOpcProvider is a RemoteOpcProvider.
    return (cardOpcProvider as RemoteOpcProvider).provideOpc(
        payload.card,
        payload.walletId,
        payload.deviceId
    )
}
