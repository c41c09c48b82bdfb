/*
 * Lists title and description pairs as rows, each with an upper-cased caption-style title above a
 * body-text description. Setting items diffs the old list against the new one and dispatches only
 * the resulting changes through this binder, instead of refreshing every row.
 */
package app.detail.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import viewutil.themeColor
import org.jetbrains.anko.topPadding
import app.ui.util.assertMainThread
import app.ui.util.diff
import app.ui.util.dispatchUpdates
import java.util.Locale
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent
import ru.teltarel.android.beta.R

class DetailAdapter(adapter: BinderAdapter) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    var items: List<Pair<String, String>> = emptyList()
        set(value) {
            assertMainThread()
            // The diff must be computed before field is replaced, since it needs both the old and
            // the new list.
            val result = DiffUtil.calculateDiff(diff(field, value))
            field = value
            // Dispatching after the assignment means any item counts and binds triggered by the
            // updates already read the new list.
            result.dispatchUpdates(this)
        }

    override fun getItemCount() = items.size

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        lateinit var titleView: TextView
        lateinit var descView: TextView
        val view = parent.context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            topPadding = dip(20)
            bottomPadding = dip(3)
            horizontalPadding = dip(16)
            // Only the description gets a top margin, 10dp, which separates it from the title.
            titleView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_CaptionCaps1) {
                textColor = context.themeColor(R.attr.textColorPrimary)
            }
            descView = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, theme = R.style.Rbmk_TextRegular) {
                textColor = context.themeColor(R.attr.textColorPrimary)
            }.lparams(wrapContent, wrapContent) {
                topMargin = dip(10)
            }
        }
        return DetailViewHolder(view, titleView, descView)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as DetailViewHolder
        items[position].let { (title, description) ->
            viewHolder.title.text = title.uppercase(Locale.getDefault())
            viewHolder.desc.text = description
        }
    }
}
