/*
 * Placeholder for an empty chat that inflates chat_empty_view into this ScrollView. Callers set
 * its welcome text, its description text and a click handler for its root.
 */
package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

import androidx.appcompat.widget.AppCompatTextView

import ru.teltarel.android.beta.R

import viewutil.inflateAttached

class ChatEmptyView : ScrollView {

    /**
     * Each lookup is lazy because these initializers run before the constructor body inflates the
     * layout, so an eager findViewById would find nothing.
     */
    private val emptyViewRootHolder = lazy { findViewById<View>(R.id.emptyViewRoot) }
    private val welcomeTextHolder = lazy { findViewById<AppCompatTextView>(R.id.welcomeText) }
    private val descriptionTextHolder = lazy { findViewById<AppCompatTextView>(R.id.descriptionText) }

    private val emptyViewRoot: View by emptyViewRootHolder
    private val welcomeText: AppCompatTextView by welcomeTextHolder
    private val descriptionText: AppCompatTextView by descriptionTextHolder

    constructor(context: Context) : super(context) {
        inflateAttached<View>(this, R.layout.chat_empty_view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateAttached<View>(this, R.layout.chat_empty_view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        inflateAttached<View>(this, R.layout.chat_empty_view)
    }

    fun setEmptyViewClickListener(listener: (View) -> Unit) {
        // The listener is set on the inflated root, not on this ScrollView itself, so taps on the
        // content area trigger it.
        emptyViewRoot.setOnClickListener(listener)
    }

    fun setDescriptionText(text: CharSequence) {
        descriptionText.text = text
    }

    fun setWelcomeText(text: CharSequence) {
        welcomeText.text = text
    }
}
