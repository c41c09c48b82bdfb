/*
 * Holds the FCM push token, which may be null.
 */
package app.push.model

data class PushFcmDataModel(
    val pushToken: CharSequence?
)
