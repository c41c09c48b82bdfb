/*
 * Gson type token that carries the generic token envelope type.
 */
package app.chat.remote

import app.chat.remote.dto.OmniTokenResultEnvelopeDto
import com.google.gson.reflect.TypeToken

class OmniTokenTypeToken : TypeToken<OmniTokenResultEnvelopeDto>()
