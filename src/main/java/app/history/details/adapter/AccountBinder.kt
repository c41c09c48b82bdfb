package app.history.details.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chronology.details.model.SimpleTextModel
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import viewutil.setLeftDrawableIntrinsic
import ru.teltarel.android.beta.R
import viewutil.drawable
import viewutil.themeColor
import viewutil.tint

/** One row with the operation's only account; empty while [model] is null. */
class AccountBinder(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var model: SimpleTextModel? = null

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.history_account_layout, parent, false)
        val title = view.findViewById<TextView>(R.id.sourceTitleId)
        title.setLeftDrawableIntrinsic(view.drawable(R.drawable.ic_account).tint(view.context.themeColor(R.attr.uiColorFill)))
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.sourceTitleId).text = model?.text
    }

    override fun getItemCount(): Int = if (model == null) 0 else 1
}
