/*
 * Gives Gson the CardResponseDto type through a concrete TypeToken subclass.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.CardResponseDto

class CardsTypeToken :
    TypeToken<CardResponseDto>()
