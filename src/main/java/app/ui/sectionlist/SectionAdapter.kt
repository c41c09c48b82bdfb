/*
 * Flattens a list of header groups into one RecyclerView list: each group gives its header row,
 * followed by its child rows only while the group is expanded. findPosition maps an adapter
 * position back to a header or to a (header, child) pair. getItemViewType and onBindViewHolder
 * both use that same walk, and getItemCount counts rows by the same rule, so the count and the
 * lookups stay consistent. The decorations query getGroup, isLastGroup and findPosition to place
 * dividers.
 */
package app.ui.sectionlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feature.main.products.details.list.section.adapter.ExpandableSectionAdapter
import app.feature.main.products.details.list.section.adapter.SectionChildViewHolder
import app.feature.main.products.details.list.section.adapter.SectionHeaderViewHolder

/**
 * Adapter of simple optionally expandable (collapsible) headers + children views
 */
abstract class SectionAdapter<Header : Any, Children : Any,
        HeaderVH : SectionViewHolder<Header>, ChildrenVH : SectionViewHolder<Children>>(
    initialData: List<SectionGroup<Header, Children>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Groups in display order; headers are unique here because init merges equal headers.
     */
    private val groups = mutableListOf<SectionGroup<Header, Children>>()

    private val headerViewType: Int = 1

    private var childViewType: Int = 0

    init {
        // Entries with an equal header are merged: their children are appended to the first such
        // group, and that group's expanded flag is kept. E.g. (A,[1],true), (B,[2],false),
        // (A,[3],false) gives A:[1,3] expanded and B:[2].
        initialData.forEach { (header, children, expanded) ->
            if (groups.none { it.header == header })
                groups.add(
                    SectionGroup(
                        header = header,
                        children = mutableListOf(),
                        expanded = expanded
                    )
                )
            (getGroup(header).children as MutableList<Children>).addAll(children)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == headerViewType) {
            val adapter = this as ExpandableSectionAdapter
            SectionHeaderViewHolder(adapter, adapter.headerListener, parent)
        } else {
            val adapter = this as ExpandableSectionAdapter
            SectionChildViewHolder(adapter, parent)
        }
    }

    /**
     * Matches by header equality and throws NoSuchElementException when no group has that header.
     */
    fun getGroup(header: Header): SectionGroup<Header, Children> {
        return groups.first { it.header == header }
    }

    fun isExpanded(header: Header): Boolean = getGroup(header).expanded

    /**
     * Compares whole groups by data-class equality; throws when there are no groups.
     */
    fun isLastGroup(header: Header): Boolean = groups.last() == getGroup(header)

    fun isChildPosition(position: Int): Boolean = findPosition(position).value != null

    /**
     * Walks the groups in order, counting each header and, for expanded groups only, each child.
     * With A expanded holding two children and B collapsed, position 0 is A's header, 1 and 2 are
     * A's children, 3 is B's header, and 4 throws.
     */
    fun findPosition(position: Int): SectionPosition<Header, Children> {
        var index = -1
        groups.forEach {
            if (position == ++index)
                return SectionPosition(
                    key = it.header,
                    value = null
                )
            if (it.expanded)
                it.children.forEach { child ->
                    if (position == ++index)
                        return SectionPosition(
                            key = it.header,
                            value = child
                        )
                }
        }
        // Reached only for positions at or beyond getItemCount.
        error("Could not determine viewType by position $position")
    }

    override fun getItemViewType(position: Int): Int {
        return if (isChildPosition(position)) childViewType else headerViewType
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SectionViewHolder<Any>
        val (key, value) = findPosition(position)
        // Header rows are bound with the header object, child rows with the child object.
        viewHolder.bind(if (value == null) key else value, position)
    }

    /**
     * Must agree with findPosition: one row per header plus the children of expanded groups.
     */
    override fun getItemCount(): Int =
        groups.size + groups.filter { it.expanded }.sumOf { it.children.size }

    fun getChildCount(header: Header): Int = getGroup(header).children.size
}
