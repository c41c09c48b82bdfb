package ru.teltarel.mbdg.android.userstories.authorized.mainstory.main

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.client.di.AppComponent
import app.finance.model.Credit
import app.finance.model.Saving
import app.splash.navigation.MainBinder
import app.splash.navigation.bindMainScreen
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.datasource.models.FinanceType
import ru.teltarel.mbdg.android.datasource.models.creditsTypes
import ru.teltarel.mbdg.android.works.works.ActionsWork
import ru.teltarel.mbdg.android.works.works.CardsWork
import ru.teltarel.mbdg.android.works.works.finance.FinancesWork
import splash.viewmodel.SplashViewModel

/**
 * The home screen of the first tab: the user's accounts and credits as the store holds them, and
 * the way to all products. Opening it loads the finances, then the cards, then the allowed actions
 * from the bank ("finances_cards_actions_work"), and the list follows when they are stored.
 */
class MainScreen : BaseFragment(R.layout.main_screen) {

    private lateinit var adapter: MainProductsAdapter

    /** The bank's promo splash: [binder] opens it over this screen when one is due. */
    lateinit var viewModel: SplashViewModel

    val binder = MainBinder()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val component = getKoin().get<AppComponent>()
        adapter = MainProductsAdapter(::openProduct)
        view.findViewById<RecyclerView>(R.id.main_products).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.main_all_products).setOnClickListener {
            findNavController().navigate(R.id.all_products_screen)
        }
        view.findViewById<View>(R.id.main_catalog).setOnClickListener {
            findNavController().navigate(R.id.catalog_screen)
        }
        view.findViewById<View>(R.id.main_notifications).setOnClickListener {
            findNavController().navigate(R.id.notifications_screen)
        }
        val workManager = WorkManager.getInstance(requireContext())
        workManager.getWorkInfosForUniqueWorkLiveData(WORK).observe(viewLifecycleOwner) { showProducts(component) }
        workManager
            .beginUniqueWork(WORK, ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(FinancesWork::class.java))
            .then(OneTimeWorkRequest.from(CardsWork::class.java))
            .then(OneTimeWorkRequest.from(ActionsWork::class.java))
            .enqueue()
        bindMainScreen(this)
    }

    private fun showProducts(component: AppComponent) {
        val repository = component.financeRepository
        val products = repository.getSavings() + repository.getCredits()
        adapter.products = products
        requireView().findViewById<View>(R.id.main_empty).visibility = if (products.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Opens the product's own page: a loan, a deposit, a savings account or an account with its cards. */
    private fun openProduct(product: Any) {
        val navigation = findNavController()
        when {
            product is Credit && product.type in creditsTypes ->
                navigation.navigate(R.id.credit_info_screen, bundleOf("product_id" to product.productId))
            product is Credit -> navigation.navigate(R.id.product_info_screen, bundleOf("PRODUCT_ID" to product.accountCode))
            product is Saving && product.type == FinanceType.DEPOSIT ->
                navigation.navigate(R.id.deposit_info_screen, bundleOf("ACCOUNT_CODE" to product.accountCode))
            product is Saving && product.type == FinanceType.ACCOUNT_SAVINGS ->
                navigation.navigate(R.id.saving_info_screen, bundleOf("ACCOUNT_CODE" to product.accountCode))
            product is Saving -> navigation.navigate(R.id.product_info_screen, bundleOf("PRODUCT_ID" to product.accountCode))
        }
    }

    companion object {
        /** The unique work that other screens observe for fresh products. */
        const val WORK = "finances_cards_actions_work"
    }
}
