package ru.teltarel.mbdg.android.client_sdk

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * The "result" status block of an answer with no payload: the same fields as [ResultDto].
 */
typealias RequestResultDto = ResultDto
