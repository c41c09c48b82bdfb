/*
 * Builds the form-encoded body of an authorization request from one user identifier, the client
 * id, the response type and optional scopes.
 */
package ru.teltarel.mbdg.android.client_sdk.models

import lib.base.core.api.auth.entity.access.scope.format.ScopeFormatter
import app.auth.token2.Scope
import okhttp3.FormBody
import ru.teltarel.mbdg.android.client_sdk.IFormEncoded

data class AuthBody(
    val login: String? = null,
    val card: String? = null,
    val account: String? = null,
    val type: ResponseType,
    val scope: List<Scope> = emptyList()
) : IFormEncoded {

    /**
     * Must be set before toFormBody runs; being declared in the class body, it is left out of the
     * generated equals, hashCode and copy.
     */
    lateinit var clientId: String

    override fun toFormBody(): FormBody {
        val builder = FormBody.Builder().apply {
            // The first non-null field wins, so with login and card both set only login is sent;
            // with none set, error throws IllegalStateException.
            when {
                login != null -> add("login", requireNotNull(login))
                card != null -> add("cardNumber", requireNotNull(card))
                account != null -> add("accountNumber", requireNotNull(account))
                else -> error("Need initialization one field from scope: [login, cardNumber, accountNumber]")
            }
            add("client_id", clientId)
            add("response_type", type.source)
            ScopeFormatter.toScopeString(scope)?.let { scope -> add("scope", scope) }
        }
        return builder.build()
    }
}
