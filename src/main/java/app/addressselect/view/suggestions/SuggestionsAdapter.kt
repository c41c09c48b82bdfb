/*
 * Binds a list of suggestion texts into a RecyclerView, one plain text row per item, and reports
 * clicks back through onClick with the tapped item's text.
 */
package app.addressselect.view.suggestions

import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.cards.mapping.DiffListDelegate
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import org.jetbrains.anko.AnkoContext

class SuggestionsAdapter(
    adapter: BinderAdapter,
    internal val onClick: (String) -> Unit
) : DataBinder<RecyclerView.ViewHolder>(adapter) {

    /**
     * Setting a new list goes through DiffListDelegate; getItemCount and binding both read this
     * same list.
     */
    var items: List<CharSequence> by DiffListDelegate(emptyList())

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val textView = AppCompatTextView(context, null, android.R.attr.textViewStyle).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // TextView.setTextSize with a bare float is in scaled pixels, so the rows follow the
            // user's font scale.
            textSize = 16f
        }

        // The row is built in its own context, not added to the RecyclerView
        val manager: ViewManager = AnkoContext.create(context)
        if (manager is ViewGroup) {
            manager.addView(textView)
        } else {
            manager.addView(textView, null)
        }
        // The listener is attached once per holder, not per bind, which is why the handler looks
        // up its position only when clicked.
        return SuggestionViewHolder(textView).apply {
            textView.setOnClickListener(
                ClickListenerAdapter(
                    SuggestionClickHandler(
                        this,
                        this@SuggestionsAdapter
                    )
                )
            )
        }
    }

    /**
     * The cast holds because createViewHolder only ever returns a SuggestionViewHolder.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SuggestionViewHolder).textView.text = items[position]
    }

    /**
     * An empty list gives zero rows.
     */
    override fun getItemCount(): Int = items.size

}
