/*
 * Maps auth item types and login methods to ScreenSource strings, using fixed literals where no
 * source text is used.
 */
package auth

import app.config.ScreenSource
import app.auth.token2.LoginMethod
import auth.unauthorized.viewmodel.model.AuthItemType

class AuthTextSourceImpl(
    val source: ScreenSource
) : AuthTextSource {

    override fun getItemDescription(type: AuthItemType): CharSequence {
        return when (type) {
            AuthItemType.INPUT_LOGIN -> source.login
            AuthItemType.INPUT_CARD -> source.card
            AuthItemType.INPUT_ACCOUNT -> source.account
            AuthItemType.SELECT -> source.itemDescriptionByAuthType
            // BUTTON and NONE get fixed literals, not ScreenSource texts.
            AuthItemType.BUTTON -> "description By AuthItemType"
            AuthItemType.NONE -> "Unknown description"
        }
    }

    override fun getInputHint(mode: LoginMethod): CharSequence {
        return when (mode) {
            // Only ACCOUNT has a hint, and every other method falls to "unknown hint".
            LoginMethod.ACCOUNT -> "20 цифр номера счета"
            else -> "unknown hint"
        }
    }

    override fun getInputLabel(mode: LoginMethod): CharSequence {
        // There is no else branch, so adding a LoginMethod constant breaks compilation here and in
        // getInputPlaceholder until it is mapped.
        return when (mode) {
            LoginMethod.LOGIN -> source.login
            LoginMethod.ACCOUNT -> source.account
            LoginMethod.CARD -> source.card
        }
    }

    override fun getInputPlaceholder(mode: LoginMethod): CharSequence {
        return when (mode) {
            LoginMethod.CARD -> source.cardPlaceholder
            LoginMethod.LOGIN -> source.loginPlaceholder
            LoginMethod.ACCOUNT -> source.accountPlaceholder
        }
    }

    override fun formatPhone(phone: CharSequence): CharSequence {
        // forgetPassword is used as a format template, with the phone string as its one argument.
        return source.forgetPassword.format(phone.toString())
    }

}
