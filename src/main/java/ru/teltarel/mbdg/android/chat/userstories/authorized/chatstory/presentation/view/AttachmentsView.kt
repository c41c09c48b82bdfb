/*
 * Shows a vertical stack of removable chips, one per attached ResourceFile, and keeps the
 * resources list and the chips in step. Changes either redraw every chip through renderAttachments
 * or append a single chip through addAttachmentView. Tapping a chip's close icon drops its file,
 * calls the attachmentListener and redraws. The container starts hidden.
 */
package ru.teltarel.mbdg.android.chat.userstories.authorized.chatstory.presentation.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import app.photo.ResourceFile

import com.google.android.material.chip.Chip

import app.ui.util.ViewUtils

import ru.teltarel.android.beta.R

import chat.presentation.messages.AttachmentListener
import viewutil.inflateDetached

class AttachmentsView : LinearLayout {

    /**
     * Assigning a new list redraws every chip, but changing the list in place does not, so the
     * methods that change it redraw or add chips themselves.
     */
    var resources = mutableListOf<ResourceFile>()
        set(value) {
            field = value
            renderAttachments(value)
        }
    var attachmentListener: AttachmentListener

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        ViewUtils.setVisible(this, false)
        attachmentListener = DefaultAttachmentListener()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        ViewUtils.setVisible(this, false)
        attachmentListener = DefaultAttachmentListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = VERTICAL
        ViewUtils.setVisible(this, false)
        attachmentListener = DefaultAttachmentListener()
    }

    fun addResource(resource: ResourceFile) {
        resources.add(resource)
        addAttachmentView(resource)
    }

    fun addAttachmentView(attachment: ResourceFile) {
        // The chip is inflated without being attached so that it can be set up before addView.
        val attachmentChip: Chip = inflateDetached(this, R.layout.chat_user_attachment_item)
        attachmentChip.text = attachment.name
        attachmentChip.setOnCloseIconClickListener(AttachmentRemoveListener(attachment))
        // The chip follows the enabled state of this container
        ViewUtils.setVisible(attachmentChip, isEnabled)
        addView(attachmentChip)
        ViewUtils.setVisible(this, true)
    }

    fun clearResources() {
        resources.clear()
        // Needed because clear() on the list bypasses the setter. With an empty list this removes
        // all chips and hides the view.
        renderAttachments(resources)
    }

    fun isResourcesEmpty() = resources.isEmpty()

    fun bindFragment(fragment: Fragment) {
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    fun renderAttachments(attachments: List<ResourceFile>) {
        removeAllViews()
        for (attachment in attachments) {
            addAttachmentView(attachment)
        }
        // Each addAttachmentView call shows the container, so this line is what hides it again
        // when the list is empty.
        ViewUtils.setVisible(this, !attachments.isEmpty())
    }

    private inner class AttachmentRemoveListener(val resource: ResourceFile) : OnClickListener {
        override fun onClick(view: View) {
            resources.remove(resource)
            attachmentListener.clearResources()
            renderAttachments(resources)
        }
    }
}
