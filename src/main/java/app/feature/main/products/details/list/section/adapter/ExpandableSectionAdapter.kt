package app.feature.main.products.details.list.section.adapter

import android.view.ViewGroup
import android.widget.TextView
import app.config.StringResources
import app.ui.sectionlist.SectionAdapter
import app.ui.sectionlist.SectionGroup
import app.ui.sectionlist.SectionViewHolder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.tariffstory.domain.models.TariffCommission

/** A tariff's commissions under their groups' headers; a tap on a header opens or closes its group. */
class ExpandableSectionAdapter(
    private val strings: StringResources,
    groups: List<SectionGroup<String, TariffCommission>>,
) : SectionAdapter<String, TariffCommission, SectionHeaderViewHolder, SectionChildViewHolder>(groups) {

    val headerListener: (String) -> Unit = { header ->
        getGroup(header).expanded = !isExpanded(header)
        notifyDataSetChanged()
    }
}

/** A group's header, marked (activated) while the group is open. */
class SectionHeaderViewHolder(
    private val adapter: ExpandableSectionAdapter,
    private val listener: (String) -> Unit,
    parent: ViewGroup,
) : SectionViewHolder<String>(parent, R.layout.tariff_section_header) {

    override fun bind(item: String, position: Int) {
        (itemView as TextView).text = item
        itemView.isActivated = adapter.isExpanded(item)
        itemView.setOnClickListener { listener(item) }
    }
}

/** One commission: its value over its note. */
class SectionChildViewHolder(
    private val adapter: ExpandableSectionAdapter,
    parent: ViewGroup,
) : SectionViewHolder<TariffCommission>(parent, R.layout.tariff_section_child) {

    override fun bind(item: TariffCommission, position: Int) {
        (itemView as TextView).text = listOfNotNull(item.mainValue, item.additionalValue).joinToString("\n")
    }
}
