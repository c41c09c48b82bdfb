/*
 * Shows a connection status banner. applyStatus picks a text from the given ChatStrings dictionary
 * and a background colour for the CONNECTING, OFFLINE and DISCONNECTED states. Any other status
 * leaves the text empty and the background transparent.
 */
package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import ru.teltarel.chat.client.model.ConfirmModel

import chat.core.ChatStrings

import ru.teltarel.android.beta.R

import viewutil.inflateAttached

class ChatConnectionStatusView : FrameLayout {

    /**
     * Lazy so that findViewById runs on first use, after the constructor body has inflated the
     * layout. Property initializers run before that body, when the child does not exist yet.
     */
    private val statusTextViewHolder = lazy { findViewById<AppCompatTextView>(R.id.statusTextView) }
    private val statusTextView: AppCompatTextView by statusTextViewHolder

    constructor(context: Context) : super(context) {
        inflateAttached<View>(this, R.layout.chat_connection_status_view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateAttached<View>(this, R.layout.chat_connection_status_view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateAttached<View>(this, R.layout.chat_connection_status_view)
    }

    fun applyStatus(status: ConfirmModel, chatStrings: ChatStrings) {
        with(statusTextView) {
            val textRes = mapOf(
                ConfirmModel.CONNECTING to chatStrings.dictionary.connecting,
                ConfirmModel.OFFLINE to chatStrings.dictionary.offline,
                ConfirmModel.DISCONNECTED to chatStrings.dictionary.disconnected
            )[status]
            // A status missing from the map gives null here, which becomes an empty string, so the
            // previous text is cleared.
            val text = textRes?.toString().orEmpty()
            setText(text)
        }

        // Resolved inside context.run so that ContextCompat.getColor receives the Context as this.
        val backgroundColor = context.run {
            val colorRes = mapOf(
                ConfirmModel.CONNECTING to R.color.chatStatusConnectingBackground,
                ConfirmModel.OFFLINE to R.color.chatStatusOfflineBackground,
                ConfirmModel.DISCONNECTED to R.color.chatStatusDisconnectedBackground
            )[status]
            // Other states get a transparent background
            colorRes?.let { ContextCompat.getColor(this, it) } ?: Color.TRANSPARENT
        }
        setBackgroundColor(backgroundColor)
    }
}
