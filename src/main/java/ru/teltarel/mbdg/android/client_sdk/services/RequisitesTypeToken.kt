package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.GetFullBelbeTiaResultDto

/**
 * Named subclass keeps GetFullBelbeTiaResultDto as the generic argument at runtime.
 */
class RequisitesTypeToken :
    TypeToken<GetFullBelbeTiaResultDto>()
