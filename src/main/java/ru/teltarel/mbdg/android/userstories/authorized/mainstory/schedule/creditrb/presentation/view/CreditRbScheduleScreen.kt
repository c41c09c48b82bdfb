package ru.teltarel.mbdg.android.userstories.authorized.mainstory.schedule.creditrb.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.StringResources
import app.credit.schedule.presentation.bind
import app.credit.schedule.presentation.model.ItemStatus
import app.credit.schedule.presentation.model.ScheduleErrorType
import app.credit.schedule.presentation.model.ScheduleItem
import app.credit.schedule.presentation.state.ScheduleEvent
import app.credit.schedule.presentation.state.ScheduleState
import app.schedule.creditrb.presentation.CreditRbScheduleViewModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * The payment schedule of a loan: one row per payment with its date, total, interest, principal
 * and the debt left after it. The loan comes by its account code in [ACCOUNT_CODE].
 */
class CreditRbScheduleScreen : BaseFragment(R.layout.credit_rb_schedule_screen, false) {

    lateinit var vm: CreditRbScheduleViewModel

    /** The texts the screen shows, handed in by its binding. */
    lateinit var source: StringResources

    fun injectByParentComponent(component: StringResources) {
        source = component
    }

    fun productId(): String = requireArguments().getString(ACCOUNT_CODE) ?: error("Not found accountCode by key: $ACCOUNT_CODE")

    fun binder() = ScheduleBinder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind()
    }

    /** Joins the screen's views to its view model: the back button, retry, and each new state. */
    object ScheduleBinder {
        fun bind(screen: CreditRbScheduleScreen) {
            val view = screen.requireView()
            val adapter = ScheduleAdapter(screen.source)
            view.findViewById<NavigationToolBar>(R.id.navigationtoolbar).apply {
                setTitle(screen.source.getString("products_schedule_title"))
                setBackButtonIcon(R.drawable.ic_left_vector)
                setOnBackButtonClickListener { screen.vm.navigateBack() }
            }
            view.findViewById<RecyclerView>(R.id.schedule_list).also {
                it.layoutManager = LinearLayoutManager(view.context)
                it.adapter = adapter
            }
            view.findViewById<View>(R.id.schedule_retry).setOnClickListener { screen.vm.loadSchedule() }
            screen.vm.attach(screen)
            screen.vm.state.observe(screen.viewLifecycleOwner) { show(screen, view, adapter, it) }
        }

        private fun show(screen: CreditRbScheduleScreen, view: View, adapter: ScheduleAdapter, state: ScheduleState) {
            val event = state.event
            view.findViewById<View>(R.id.schedule_progress).isVisible = event == null || event is ScheduleEvent.LoadingEvent
            view.findViewById<View>(R.id.schedule_error).isVisible = event is ScheduleEvent.ErrorEvent
            view.findViewById<View>(R.id.schedule_list).isVisible = event is ScheduleEvent.LoadedEvent
            when (event) {
                is ScheduleEvent.LoadedEvent -> adapter.items = event.values
                is ScheduleEvent.ErrorEvent -> view.findViewById<TextView>(R.id.schedule_error_text).text =
                    screen.source.getString(
                        if (event.reason == ScheduleErrorType.SLEEPING_ERROR) "products_schedule_sleeping_error" else "products_schedule_error"
                    )
                else -> Unit
            }
        }
    }

    private class ScheduleAdapter(private val source: StringResources) : RecyclerView.Adapter<ScheduleAdapter.Holder>() {

        var items: List<ScheduleItem> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.credit_rb_schedule_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.date.text = if (item.status == ItemStatus.SUCCESS) "${item.date} · ${source.getString("products_schedule_paid")}" else item.date
            holder.total.text = item.total
            holder.details.text = holder.itemView.context.getString(
                R.string.products_schedule_details, item.percents, item.payedDebtPart, item.debtAmount
            )
            // The payment due now stands out; paid and later ones are dimmed.
            holder.itemView.alpha = if (item.status == ItemStatus.CURRENT) 1f else 0.6f
        }

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val date: TextView = view.findViewById(R.id.schedule_item_date)
            val total: TextView = view.findViewById(R.id.schedule_item_total)
            val details: TextView = view.findViewById(R.id.schedule_item_details)
        }
    }

    companion object {
        const val ACCOUNT_CODE = "ACCOUNT_CODE"
    }
}
