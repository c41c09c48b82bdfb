/*
 * A chat message composer made of a text field capped at 6000 characters, an attachments strip,
 * and attach and send buttons. Text edits, focus changes, attachment changes and toggling
 * fileAttachEnabled all lead to updateActionButtons, which recomputes which buttons are enabled
 * and visible. Sending trims the text, takes at most the first attachment and hands both to the
 * presenter reached through the listener cast to ChatScreen.InputListener, then clears the inputs.
 * File picking is done by a ResourcePicker, which must be created through initResourcePicker
 * before any method that touches it, including state save and restore. Typing reports are
 * throttled with a delayed reset posted on a Handler.
 */
package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.photo.ResourceFile
import app.photo.util.FileCheckError
import viewutil.setVisible
import chat.presentation.messages.AttachActionInit
import chat.presentation.messages.AttachClickHandler
import chat.presentation.messages.AttachmentListener
import chat.presentation.messages.AttachmentsInit
import chat.presentation.messages.InputMessageInit
import chat.presentation.messages.InputMessageListener
import chat.presentation.messages.ResetTypingRunnable
import chat.presentation.messages.SendActionInit
import chat.presentation.messages.SendClickHandler
import chat.presentation.messages.ViewClickAdapter
import chat.presentation.messages.picker.PickerCallback
import chat.presentation.messages.picker.ResourcePicker
import chat.provider.permissions.ScreenSource
import chat.provider.permissions.ScreenSourceAware
import kotlinx.coroutines.cancel
import ru.teltarel.android.beta.R
import ru.teltarel.android.chat.client.model.AttachResource
import ru.teltarel.mbdg.android.utils.picker.utils.ResourceException
import ru.teltarel.mbdg.rbmk.components.inputview.PrefixSuffixEditText
import viewutil.inflateAttached
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Custom view for input message.
 */

class InputMessageView : LinearLayout, ScreenSourceAware {

    /**
     * Each lazy is built from an initializer object that receives this view. The delegated view
     * properties below resolve on first read, and the constructors first read them only after
     * inflateAttached has run.
     */
    private val inputMessageLazy = lazy(InputMessageInit(this))
    private val attachmentsLazy = lazy(AttachmentsInit(this))
    private val attachActionLazy = lazy(AttachActionInit(this))
    private val sendActionLazy = lazy(SendActionInit(this))

    /**
     * Assigned only in initResourcePicker. Every method that reads it, including
     * onSaveInstanceState and onRestoreInstanceState, throws UninitializedPropertyAccessException
     * if it runs before that call.
     */
    private lateinit var resourcePicker: ResourcePicker

    /**
     * The text is trimmed, so "  hi  " becomes "hi", and text made only of whitespace counts as
     * empty, which keeps send disabled and makes onSendClicked do nothing.
     */
    private val messageText: String
        get() {
            return inputMessageView.text.toString().trim()
        }

    private val attachActionView: ImageView by attachActionLazy

    private val attachmentsView: AttachmentsView by attachmentsLazy

    private val inputMessageView: PrefixSuffixEditText by inputMessageLazy

    private val sendActionView: ImageView by sendActionLazy

    /**
     * The no-argument Handler is bound to the looper of the thread that builds the view, so the
     * delayed typing reset runs on that thread.
     */
    private val handler = Handler()
    /**
     * True only while onSendClicked clears the field, so the resulting text change is not reported
     * as typing.
     */
    private var sendingMessage = false
    private var canReportTyping = true
    /**
     * The setter refreshes the buttons at once, so enabling or disabling attachments takes effect
     * without waiting for a text or focus event.
     */
    internal var fileAttachEnabled = false
        set(fileAttachEnabled) {
            field = fileAttachEnabled
            updateActionButtons(hasFocus())
        }

    var inputMessageListener: InputMessageListener? = null

    /**
     * All three constructors run the same setup. The layout is inflated before any view property
     * is read, listeners are attached next, and the final updateActionButtons call sets the
     * starting button state from the current focus.
     */
    constructor(context: Context) : super(context) {
        orientation = LinearLayout.VERTICAL
        inflateAttached(R.layout.input_message_view)
        sendActionView.setOnClickListener(ViewClickAdapter(SendClickHandler(this)))
        attachActionView.setOnClickListener(ViewClickAdapter(AttachClickHandler(this)))
        attachmentsView.attachmentListener = AttachmentsCallback()
        inputMessageView.addTextChangedListener(TypingNotifier())
        inputMessageView.addTextChangedListener(SendStateWatcher())
        inputMessageView.onFocusChangeListener = FocusListener()
        // The length filter stops input beyond 6000 characters, matching the length limit checked
        // in updateActionButtons.
        inputMessageView.filters = arrayOf(InputFilter.LengthFilter(6000))
        updateActionButtons(inputMessageView.hasFocus())
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
        inflateAttached(R.layout.input_message_view)
        sendActionView.setOnClickListener(ViewClickAdapter(SendClickHandler(this)))
        attachActionView.setOnClickListener(ViewClickAdapter(AttachClickHandler(this)))
        attachmentsView.attachmentListener = AttachmentsCallback()
        inputMessageView.addTextChangedListener(TypingNotifier())
        inputMessageView.addTextChangedListener(SendStateWatcher())
        inputMessageView.onFocusChangeListener = FocusListener()
        inputMessageView.filters = arrayOf(InputFilter.LengthFilter(6000))
        updateActionButtons(inputMessageView.hasFocus())
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int)
            : super(context, attrs, defStyleAttrs) {
        orientation = LinearLayout.VERTICAL
        inflateAttached(R.layout.input_message_view)
        sendActionView.setOnClickListener(ViewClickAdapter(SendClickHandler(this)))
        attachActionView.setOnClickListener(ViewClickAdapter(AttachClickHandler(this)))
        attachmentsView.attachmentListener = AttachmentsCallback()
        inputMessageView.addTextChangedListener(TypingNotifier())
        inputMessageView.addTextChangedListener(SendStateWatcher())
        inputMessageView.onFocusChangeListener = FocusListener()
        inputMessageView.filters = arrayOf(InputFilter.LengthFilter(6000))
        updateActionButtons(inputMessageView.hasFocus())
    }

    /**
     * Reads the Bundle written by onSaveInstanceState, restores the picked resource URI when
     * present, and then passes the nested super state to the superclass. A state that is not a
     * Bundle is passed through unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        var state = state
        if (state is Bundle) {
            val bundle = state
            val pickedResourceString = bundle.getString(PICKED_RESOURCE_KEU)
            if (pickedResourceString != null) resourcePicker.pickedResource = Uri.parse(pickedResourceString)
            state = bundle.getParcelable(SUPER_STATE_KEY)
        }
        super.onRestoreInstanceState(state)
    }

    /**
     * The superclass state is wrapped inside a Bundle, next to the picked URI stored as a string,
     * so onRestoreInstanceState can split them again.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
        val pickedResource = resourcePicker.pickedResource
        if (pickedResource != null) {
            bundle.putString(PICKED_RESOURCE_KEU, pickedResource.toString())
        }
        return bundle
    }

    fun setAllowedTypes(allowed: Set<String>) {
        resourcePicker.allowTypes(allowed)
    }

    fun setAttachActionVisible(visible: Boolean) {
        attachActionView.setVisible(visible)
    }

    override fun setContext(permissionManager: ScreenSource) {
        resourcePicker.setContext(permissionManager)
    }

    fun setInputHint(hint: CharSequence) {
        inputMessageView.hint = hint
    }

    fun setMaxFileSize(maxFileSize: Int) {
        resourcePicker.maxFileSize = maxFileSize
    }

    /**
     * Results from the picker come back through ResourcePickerCallback, which adds picked files to
     * the strip or shows errors on the chat screen.
     */
    fun initResourcePicker(hostFragment: Fragment, requestCode: Int) {
        resourcePicker = ResourcePicker(
                hostFragment,
                requestCode,
                ResourcePickerCallback())
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resourcePicker.onActivityResult(requestCode, resultCode, data)
    }

    fun bindFragment(fragment: Fragment) {
        attachmentsView.bindFragment(fragment)
        resourcePicker.scope.context.cancel()
    }

    /**
     * Nothing happens when the trimmed text is empty and there are no attachments. Only
     * attachments[0] is sent; this matches updateActionButtons, which disables attach once one
     * resource is present. The inputs are cleared even when no listener is set.
     */
    fun onSendClicked(view: View) {
        val messageText = messageText
        if (messageText.isNotEmpty() || !attachmentsView.isResourcesEmpty()) {
            if (inputMessageListener != null) {
                val attachments = attachmentsView.resources
                val chatScreen = (inputMessageListener as ChatScreen.InputListener).screen
                val attachResource =
                        if (attachments.isNotEmpty()) {

                            AttachResource(attachments[0].name, attachments[0].content)
                        } else {
                            null
                        }
                chatScreen.presenter.sendMessage(messageText, attachResource)
            }
            // The flag surrounds setText("") so that TypingNotifier ignores the text change that
            // clearing causes.
            sendingMessage = true
            attachmentsView.clearResources()
            inputMessageView.setText("")
            sendingMessage = false
        }
    }

    fun requestAttachPermission(view: View) {
        resourcePicker.permissionManager.requestPermission()
    }

    /**
     * For example, focused with text "hi", no attachments and fileAttachEnabled false: send is
     * enabled and visible, and attach is disabled. Unfocused with empty text, one attachment and
     * fileAttachEnabled true: send is enabled and stays visible because of the attachment, and
     * attach is disabled because resources.size is 1. Both buttons also require the view itself to
     * be enabled.
     */
    private fun updateActionButtons(hasFocus: Boolean) {
        val messageText = messageText
        val hasAttachments = !attachmentsView.isResourcesEmpty()
        sendActionView.isEnabled = isEnabled && (messageText.isNotEmpty() || hasAttachments && fileAttachEnabled) && messageText.length <= 6000
        attachActionView.isEnabled = isEnabled && fileAttachEnabled && attachmentsView.resources.size < 1
        sendActionView.setVisible(hasFocus || hasAttachments)
    }

    inner class ResourcePickerCallback : PickerCallback {

        /**
         * Buttons are refreshed right after adding, so attach turns off once a file is present.
         */
        override fun onResourcePicked(file: ResourceFile) {
            attachmentsView.addResource(file)
            updateActionButtons(inputMessageView.hasFocus())
        }

        /**
         * Turns a picker failure into text for chatScreen.showError. Nothing is shown when no
         * listener is set.
         */
        override fun onResourceFailed(throwable: Throwable) {
            if (inputMessageListener != null) {
                val chatScreen = (inputMessageListener as ChatScreen.InputListener).screen
                val defaultTemplate = chatScreen.strings.genericError.toString()
                val errorMessage: ResourceException
                // A ResourceException caused by FileNotFoundException maps to the file-not-found
                // text. Other ResourceExceptions map by type: TOO_LONG, FORBIDDEN and UNDEFINED. A
                // bare FileNotFoundException also maps to file-not-found. IOException and any
                // other throwable both get the generic text.
                if (throwable is ResourceException) {
                    errorMessage = if (throwable.cause is FileNotFoundException) {
                        ResourceException(chatScreen.strings.fileNotFoundError.toString(),
                                throwable.cause,
                                throwable.type)
                    } else {
                        when (throwable.type) {
                            FileCheckError.TOO_LONG -> ResourceException(
                                    chatScreen.strings.dictionary.tooLong.toString(),
                                    throwable,
                                    throwable.type)
                            FileCheckError.FORBIDDEN -> ResourceException(chatScreen.strings.forbiddenError.toString(),
                                    throwable,
                                    throwable.type
                            )
                            FileCheckError.UNDEFINED -> ResourceException(chatScreen.strings.genericError.toString(), throwable, throwable.type)
                        }
                    }

                } else if (throwable is FileNotFoundException) {
                    errorMessage = ResourceException(chatScreen.strings.fileNotFoundError.toString(),
                            throwable)
                } else if (throwable is IOException) {
                    errorMessage = ResourceException(defaultTemplate, throwable)
                } else {
                    errorMessage = ResourceException(defaultTemplate, throwable)
                }
                // Falls back to the generic error text if the built exception has a null message.
                chatScreen.showError(errorMessage.message ?: chatScreen.strings.genericError.toString())
            }
        }
    }

    /**
     * Focus matters because the send button is visible while focused even with no attachments.
     */
    private inner class FocusListener : View.OnFocusChangeListener {
        override fun onFocusChange(v: View, hasFocus: Boolean) {
            updateActionButtons(hasFocus)
        }
    }

    /**
     * Called by the attachments view whenever its resources change, including removals made there.
     */
    private inner class AttachmentsCallback : AttachmentListener {
        override fun onAttachmentsChanged() {
            updateActionButtons(inputMessageView.hasFocus())
        }
    }

    /**
     * Refreshes the buttons after each edit, so send follows the trimmed text as it becomes empty
     * or non-empty.
     */
    private inner class SendStateWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateActionButtons(inputMessageView.hasFocus())
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
    }

    inner class TypingNotifier : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        /**
         * Reports at most once until canReportTyping is set back. The flag is cleared and the
         * reset is posted even when no listener is set, so the throttle window still applies.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!sendingMessage && canReportTyping) {
                if (inputMessageListener != null) {
                    val chatScreen = (inputMessageListener as ChatScreen.InputListener).screen
                    chatScreen.presenter.sendTyping()
                }
                // Typing is reported again only after the delayed reset runs
                canReportTyping = false
                handler.postDelayed(ResetTypingRunnable(this), 5000)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        /**
         * Lets the next text change report typing again.
         */
        fun reset() {
            canReportTyping = true
        }
    }

    companion object {

        /**
         * Keys inside the Bundle built by onSaveInstanceState; both save and restore must use the
         * same strings.
         */
        private val PICKED_RESOURCE_KEU = "PICKED_RESOURCE_KEU"
        private val SUPER_STATE_KEY = "SUPER_STATE_KEY"
    }
}
