/*
 * Stacks a TripleTextView above a vertical card list and forwards text, style, data source and
 * click handlers to them through property setters. The init block creates cardsAdapter and
 * tripleView before any setter can run, because the setters write straight into them. Each
 * property also keeps its last value in its own backing field.
 */
package app.ui.cards2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.theme.text.ColorStyle
import ru.teltarel.mbdg.rbmk.components.tripletext.TripleTextView
import lib.ui.kit.widget.binding.setDesign

/** Тройной текст над списком карт */
class CardsView(context: Context) : LinearLayout(context) {
    private lateinit var tripleView: TripleTextView
    private lateinit var cardsAdapter: CardsAdapter

    /**
     * The JVM setter name is forced to setTop, so Java callers see setTop instead of setTopText;
     * bottomText does the same with setBottom.
     */
    @set:JvmName("setTop")
    var topText: CharSequence? = null
    set(value) {
        field = value
        tripleView.top = value
    }

    var middle: CharSequence? = null
    set(value) {
        field = value
        tripleView.middle = value
    }


    @set:JvmName("setBottom")
    var bottomText: CharSequence? = null
    set(value) {
        field = value
        tripleView.bottom = value
    }

    var tripleDesign: ColorStyle? = null
    set(value) {
        field = value
        // A null design leaves the current style in place rather than resetting it.
        if (value != null) tripleView.setDesign(value)
    }

    var adapter: CardsDataSource? = null
    set(value) {
        field = value
        cardsAdapter.dataSource = value
        // Refreshes the whole list, since every count and binding now comes from the new source.
        cardsAdapter.notifyDataSetChanged()
    }

    var onCardClick: ((position: Int) -> Unit)? = null
    set(value) {
        field = value
        cardsAdapter.onCardClick = value
    }

    var onInfoClick: ((position: Int) -> Unit)? = null
    set(value) {
        field = value
        cardsAdapter.onInfoClick = value
    }

    init {
        // Full width, with the height wrapping the header plus the list.
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL

        cardsAdapter = CardsAdapter()

        tripleView = TripleTextView(context).also {
            addView(it)
        }

        RecyclerView(context).also { cardsRecyclerView ->
            cardsRecyclerView.layoutManager = LinearLayoutManager(cardsRecyclerView.context)
            cardsRecyclerView.adapter = cardsAdapter
            cardsRecyclerView.addItemDecoration(
                CardSpacingDecoration()
            )
            addView(cardsRecyclerView)
            cardsRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
    }
}
