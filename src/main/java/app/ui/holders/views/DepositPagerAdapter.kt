package app.ui.holders.views

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selectdeposit.model.Offering
import org.jetbrains.anko.dip
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** The offerings of the chosen currency, one page each: title, subtitle, advantages and "Выбрать". */
class DepositPagerAdapter : RecyclerView.Adapter<DepositPagerAdapter.PageHolder>() {

    private var offerings: List<Offering> = emptyList()
    var selectButtonTitle: CharSequence = ""
    var pagerSelectListener: ((Offering) -> Unit)? = null

    fun setOfferings(offerings: List<Offering>) {
        this.offerings = offerings
        notifyDataSetChanged()
    }

    override fun getItemCount() = offerings.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setPadding(dip(16), dip(16), dip(16), dip(16))
        }
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val offering = offerings[position]
        with(holder.page) {
            removeAllViews()
            addView(TextView(context).apply { text = offering.formatTitle; textSize = 20f })
            offering.subTitle?.let { subTitle -> addView(TextView(context).apply { text = subTitle }) }
            offering.advantages.forEach { advantage ->
                addView(TextView(context).apply { text = "\u2022 ${advantage.description}" })
            }
            addView(ButtonView(context).apply {
                title = selectButtonTitle
                gravity = Gravity.CENTER
                setOnClickListener { pagerSelectListener?.invoke(offering) }
            })
        }
    }

    class PageHolder(val page: LinearLayout) : RecyclerView.ViewHolder(page)
}
