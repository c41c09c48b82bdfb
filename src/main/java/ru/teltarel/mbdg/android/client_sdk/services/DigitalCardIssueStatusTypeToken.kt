/*
 * Concrete TypeToken subclass, so Gson can read VirtualCreditCardIssueStatusResponseDto as the
 * type argument at runtime.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.VirtualCreditCardIssueStatusResponseDto

class DigitalCardIssueStatusTypeToken :
    TypeToken<VirtualCreditCardIssueStatusResponseDto>()
