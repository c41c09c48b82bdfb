/*
 * Builds the form-encoded body of a token request, where the grant type string serves both as the
 * field name for the code and as the grant_type value.
 */
package ru.teltarel.mbdg.android.client_sdk.models

import lib.base.core.api.auth.entity.access.scope.format.ScopeFormatter
import app.auth.token2.Scope
import okhttp3.FormBody
import ru.teltarel.mbdg.android.client_sdk.IFormEncoded

data class TokenBody(
    val code: String,
    val type: GrantType,
    val sms: String?,
    val scope: List<Scope>,
) : IFormEncoded {

    companion object {
        const val ACCESS_CODE = "access_code"
        const val REFRESH_TOKEN = "refresh_token"
        const val SMS_CODE = "sms_code"
        const val SCOPE = "scope"
        const val GRANT_TYPE = "grant_type"
    }

    override fun toFormBody(): FormBody {
        val builder = FormBody.Builder().apply {
            val key = type.source

            // For REFRESH_TOKEN and code abc this adds refresh_token=abc, then
            // grant_type=refresh_token.
            add(key, code)
            add(GRANT_TYPE, key)

            sms?.let {
                add(SMS_CODE, it)
            }

            // Scope is left out when the formatter returns null.
            ScopeFormatter.toScopeString(scope)?.let {
                add(SCOPE, it)
            }
        }

        return builder.build()
    }
}
