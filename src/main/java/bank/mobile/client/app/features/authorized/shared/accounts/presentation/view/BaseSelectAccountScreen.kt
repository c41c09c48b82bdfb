package bank.mobile.client.app.features.authorized.shared.accounts.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ModuleMarker
import app.config.StringResources
import lib.ui.kit.widget.binding.setDesign
import org.jetbrains.anko.dip
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import selectaccount.presentation.viewmodel.SelectAccountViewModel

/**
 * The accounts money can be taken from, in a flow: tapping one chooses it in the flow's shared
 * [SelectAccountViewModel] and goes back. Each flow's screen supplies its model in [inject].
 */
abstract class BaseSelectAccountScreen : BaseFragment() {

    private lateinit var source: ModuleMarker
    private lateinit var model: SelectAccountViewModel

    abstract fun inject()

    fun setSource(source: ModuleMarker) {
        this.source = source
    }

    fun setModel(model: SelectAccountViewModel) {
        this.model = model
    }

    fun getSelect(): SelectAccountViewModel = model

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        inject()
        val toolbar = inflater.inflate(R.layout.navigationtoolbar, container, false) as NavigationToolBar
        toolbar.setDesign(LightColorScheme())
        toolbar.title = (source as StringResources).sourceAccountTitle
        toolbar.setOnBackButtonClickListener { findNavController().popBackStack() }
        val list = RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = AccountsAdapter(model.accounts) { account ->
                model.selectAccount(account)
                findNavController().popBackStack()
            }
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(list)
        }
    }

    private class AccountsAdapter(
        private val accounts: List<FinanceModel>,
        private val onSelected: (FinanceModel) -> Unit
    ) : RecyclerView.Adapter<AccountsAdapter.AccountHolder>() {

        class AccountHolder(val view: TextView) : RecyclerView.ViewHolder(view)

        override fun getItemCount() = accounts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountHolder(TextView(parent.context).apply {
            setPadding(dip(16), dip(12), dip(16), dip(12))
        })

        override fun onBindViewHolder(holder: AccountHolder, position: Int) {
            val account = accounts[position]
            holder.view.text = "${account.name}\n${account.getFormattedFullAmount()}"
            holder.view.setOnClickListener { onSelected(account) }
        }
    }
}
