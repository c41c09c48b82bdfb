/*
 * Supplies auth screen texts: item descriptions, the input hint, label and placeholder for each
 * login method, and a phone formatter.
 */
package auth

import app.auth.token2.LoginMethod
import auth.unauthorized.viewmodel.model.AuthItemType

interface AuthTextSource {
    fun getItemDescription(type: AuthItemType): CharSequence
    fun getInputHint(mode: LoginMethod): CharSequence
    fun getInputLabel(mode: LoginMethod): CharSequence
    fun getInputPlaceholder(mode: LoginMethod): CharSequence

    fun formatPhone(phone: CharSequence): CharSequence
}
