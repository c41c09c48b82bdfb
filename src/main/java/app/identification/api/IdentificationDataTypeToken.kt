/*
 * Gson type token that gives the POST's response type, UserResultResponseDto, to the parser.
 */
package app.identification.api

import app.identification.dto.UserResultResponseDto
import com.google.gson.reflect.TypeToken

internal class IdentificationDataTypeToken : TypeToken<UserResultResponseDto>()
