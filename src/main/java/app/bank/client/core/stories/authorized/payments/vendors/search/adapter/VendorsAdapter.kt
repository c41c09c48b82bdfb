package app.bank.client.core.stories.authorized.payments.vendors.search.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.StringResources
import com.bumptech.glide.RequestManager
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.vendor.VendorProductDto

/** The vendors found: each its logo and name; a tap hands the vendor on. */
class VendorsAdapter(
    private val source: StringResources,
    private val glide: RequestManager
) : RecyclerView.Adapter<VendorsAdapter.Holder>() {

    class Holder(val row: LinearLayout, val logo: ImageView, val name: TextView) : RecyclerView.ViewHolder(row)

    private var items: List<VendorProductDto> = emptyList()
    private var onClick: (VendorProductDto) -> Unit = {}

    fun setItems(items: List<VendorProductDto>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnItemClick(onClick: (VendorProductDto) -> Unit) {
        this.onClick = onClick
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val row = LinearLayout(context)
        row.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, context.dip(56))
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(context.dip(16), 0, context.dip(16), 0)
        val logo = ImageView(context)
        row.addView(logo, LinearLayout.LayoutParams(context.dip(40), context.dip(40)))
        val name = TextView(context)
        row.addView(name, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { leftMargin = context.dip(12) })
        return Holder(row, logo, name)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val vendor = items[position]
        holder.name.text = vendor.name ?: source.getString("vendorNoName")
        glide.load(vendor.imageUrl).placeholder(R.drawable.ic_action_pay).into(holder.logo)
        holder.row.setOnClickListener { onClick(vendor) }
    }
}
