package ru.teltarel.mbdg.android.userstories.authorized.claims.presentation.attachments

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.claims.model.ClaimsAttachmentModel
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import app.config.ScreenSource

/** A row of a claim's file list: one line of text. */
class AttachmentHolder(val text: TextView) : RecyclerView.ViewHolder(text)

private fun row(parent: ViewGroup) = AttachmentHolder(TextView(parent.context).apply {
    val padding = (16 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding / 2, padding, padding / 2)
})

/** The claim's attached files; a tap hands the file to [onChangedListener] (to take it off). */
class AttachmentListBinder(adapter: BinderAdapter, private val source: ScreenSource) : DataBinder<AttachmentHolder>(adapter) {
    var onChangedListener: ((ClaimsAttachmentModel) -> Unit)? = null
    private var items: List<ClaimsAttachmentModel> = emptyList()

    fun setItems(items: List<ClaimsAttachmentModel>) {
        if (items != this.items) {
            this.items = items
            notifyDataChanged()
        }
    }

    override fun createViewHolder(parent: ViewGroup) = row(parent)

    override fun getItemCount() = items.size

    override fun bindViewHolder(holder: AttachmentHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.name
        holder.text.setOnClickListener { onChangedListener?.invoke(item) }
    }
}

/** One row while a file uploads. */
class AttachmentLoadBinder(adapter: BinderAdapter, private val source: ScreenSource) : DataBinder<AttachmentHolder>(adapter) {
    private var loading = false

    fun setLoading(loading: Boolean) {
        if (loading != this.loading) {
            this.loading = loading
            notifyDataChanged()
        }
    }

    override fun createViewHolder(parent: ViewGroup) = row(parent)

    override fun getItemCount() = if (loading) 1 else 0

    override fun bindViewHolder(holder: AttachmentHolder, position: Int) {
        holder.text.text = source.loadingText
    }
}

/** One row when the upload failed; a tap calls [onChangedListener] (to upload again). */
class AttachmentErrorBinder(adapter: BinderAdapter, private val source: ScreenSource) : DataBinder<AttachmentHolder>(adapter) {
    var onChangedListener: (() -> Unit)? = null
    private var error = false

    fun setError(error: Boolean) {
        if (error != this.error) {
            this.error = error
            notifyDataChanged()
        }
    }

    override fun createViewHolder(parent: ViewGroup) = row(parent)

    override fun getItemCount() = if (error) 1 else 0

    override fun bindViewHolder(holder: AttachmentHolder, position: Int) {
        holder.text.text = source.errorMessage
        holder.text.setOnClickListener { onChangedListener?.invoke() }
    }
}
