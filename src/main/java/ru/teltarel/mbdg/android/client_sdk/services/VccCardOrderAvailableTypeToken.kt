/*
 * Gson TypeToken subclass whose type yields VirtualCreditCardOrderAvailableResponseDto as a
 * runtime Type.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.VirtualCreditCardOrderAvailableResponseDto

class VccCardOrderAvailableTypeToken : TypeToken<VirtualCreditCardOrderAvailableResponseDto>()
