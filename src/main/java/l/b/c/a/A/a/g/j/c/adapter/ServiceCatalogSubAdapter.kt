/*
 * Binds a list of BankInfoModel entries into ServiceCatalogSubView rows for a BinderAdapter-driven
 * list. Assigning items refreshes the list. Each bind loads the logo through Glide into
 * BankLogoTarget, shows a check on the selected bank and a heart on the default BIC, and sends
 * clicks through ItemClickListener to the onBankSelected callback that the holder captured.
 */
package l.b.c.a.A.a.g.j.c.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.colorAttr
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import com.bumptech.glide.RequestManager
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import l.b.c.a.A.a.g.j.c.model.BankInfoModel
import app.ui.util.ViewUtils
import app.cards.mapping.DrawableUtils
import app.resources.LayoutIds
import ui.servicecatalogsub.style.PrimarySubStyle
import org.jetbrains.anko.AnkoContextImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView

class ServiceCatalogSubAdapter(
    adapterDelegate: BinderAdapter,
    private val glide: RequestManager
) : DataBinder<RecyclerView.ViewHolder>(adapterDelegate) {

    /**
     * Compared as text with each item's BIC to show the heart; when binding, a null value becomes
     * the string "null".
     */
    var defaultBic: String? = null

    var selectedBank: BankInfoModel? = null

    /**
     * Read only in createViewHolder and stored in each new holder, so it must be set before rows
     * are created to reach them.
     */
    var onBankSelected: ((BankInfoModel) -> Unit)? = null

    var items = emptyList<BankInfoModel>()
        set(value) {
            field = value
            notifyDataChanged()
        }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val ctx = parent.context
        val view = ViewUtils.inflate(ctx, LayoutIds.servicecatalogsubview) as ServiceCatalogSubView
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        view.design = PrimarySubStyle()

        view.rightDrawable = DrawableUtils.getIconResource(view.context, R.drawable.ic_check_m)
            .also { DrawableUtils.tintIcon(it, view.context.colorAttr(R.attr.uiColorFill)) }
        view.titleDrawable = DrawableUtils.getIconResource(view.context, R.drawable.ic_heart)

        view.horizontalPadding = view.context.dip(8)

        // the view is attached to an Anko context that acts as its parent manager
        val manager: ViewManager = AnkoContextImpl(ctx, ctx, false)
        if (manager is ViewGroup) {
            manager.addView(view)
        } else {
            manager.addView(view, null)
        }

        return ServiceCatalogSubViewHolder(view, onBankSelected)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ServiceCatalogSubViewHolder

        val item = items[position]
        val defaultBic = defaultBic.toString()
        val selectedBank = selectedBank?.bic

        // Glide fetches the logo as a file; BankLogoTarget decodes and rounds it, or shows the sbp
        // drawable on failure or clear.
        glide.asFile()
            .load(item.logo)
            .into(BankLogoTarget(viewHolder, viewHolder.view.leftImageView))

        viewHolder.view.textTitle = item.name
        viewHolder.view.textDescription = null
        // Only the row whose BIC equals the selected bank's shows the check; with no selection,
        // null never equals a non-null BIC.
        viewHolder.view.rightImageView.visibility = if (item.bic == selectedBank) View.VISIBLE else View.GONE
        viewHolder.view.titleImageView.visibility = if (item.bic == defaultBic) View.VISIBLE else View.GONE

        // A new listener on every bind keeps the click tied to the item now at this position.
        viewHolder.view.setOnClickListener(ItemClickListener(viewHolder, item))
    }

    override fun getItemCount() = items.size
}
