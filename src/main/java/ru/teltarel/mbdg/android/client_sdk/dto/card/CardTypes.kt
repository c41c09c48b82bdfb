package ru.teltarel.mbdg.android.client_sdk.dto.card

import ru.teltarel.mbdg.android.client_sdk.dto.vcc.AuthorizationRequestDto
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardDetailDto as CardDetailItemDto

/** The authorization fields sent with a card requisites request. */
typealias AuthorizationRequest = AuthorizationRequestDto

/** One key, name and value line of a card's details. */
typealias CardDetailDto = CardDetailItemDto

/** The operations a card limit applies to. */
typealias CardLimitOperationType = ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardLimitOperationTypeDto
