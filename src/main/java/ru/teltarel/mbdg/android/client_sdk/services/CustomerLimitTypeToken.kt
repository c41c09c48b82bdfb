/*
 * Gives Gson the full CustomerLimitResultErrorDto type through a TypeToken subclass.
 */
package ru.teltarel.mbdg.android.client_sdk.services

import com.google.gson.reflect.TypeToken
import ru.teltarel.mbdg.android.client_sdk.dto.CustomerLimitResultErrorDto

class CustomerLimitTypeToken : TypeToken<CustomerLimitResultErrorDto>()
