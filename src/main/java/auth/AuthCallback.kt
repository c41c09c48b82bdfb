/*
 * Receives auth flow events: suspension, a code received for a login method, and confirmation.
 */
package auth

import app.auth.token2.LoginMethod

interface AuthCallback {
    fun onSuspend()

    fun onCodeReceived(type: LoginMethod)

    fun onConfirmReceived()
}
