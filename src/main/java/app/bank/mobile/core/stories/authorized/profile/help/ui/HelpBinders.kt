package app.bank.mobile.core.stories.authorized.profile.help.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.binder.BinderAdapter
import app.common.binder.DataBinder
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import ui.servicecatalog.style.SecondaryStyle

/** Help rows: a service catalog row per item, with a title and a description; a tap calls [onClickListener]. */
abstract class HelpRowBinder(adapter: BinderAdapter) : DataBinder<HelpRowBinder.Holder>(adapter) {

    class Holder(val row: ServiceCatalogView) : RecyclerView.ViewHolder(row)

    var onClickListener: () -> Unit = {}

    override fun createViewHolder(parent: ViewGroup) = Holder(
        (LayoutInflater.from(parent.context).inflate(R.layout.servicecatalogview, parent, false) as ServiceCatalogView)
            .apply { design = SecondaryStyle() }
    )

    protected fun bind(holder: Holder, title: String, description: String) = with(holder.row) {
        textTitle = title
        textDescription = description
        setOnClickListener { onClickListener() }
    }
}

/** The row that opens the questions and answers, the chat bot's and the terms. */
class ReadBinder(
    adapter: BinderAdapter,
    private val readText: String,
    private val robotsText: String,
    private val termsText: String
) : HelpRowBinder(adapter) {

    override fun getItemCount() = 1

    override fun bindViewHolder(holder: Holder, position: Int) = bind(holder, readText, "$robotsText, $termsText")
}

/** A row per address that the bank takes letters at. */
class EmailBinder(adapter: BinderAdapter, private val emailText: String) : HelpRowBinder(adapter) {

    private var emails: List<String> = emptyList()

    fun bind(emails: List<String>) {
        this.emails = emails
        notifyDataChanged()
    }

    override fun getItemCount() = emails.size

    override fun bindViewHolder(holder: Holder, position: Int) = bind(holder, emailText, emails[position])
}

/** A row per phone number of the bank. */
class CallBinder(adapter: BinderAdapter, private val callText: String) : HelpRowBinder(adapter) {

    private var phones: List<String> = emptyList()

    fun bind(phones: List<String>) {
        this.phones = phones
        notifyDataChanged()
    }

    override fun getItemCount() = phones.size

    override fun bindViewHolder(holder: Holder, position: Int) = bind(holder, callText, phones[position])
}
