package ru.teltarel.mbdg.android.userstories.authorized.brinorex.productlist

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.presentation.ContentGroupItem
import app.catalog.presentation.ContentLeaf
import app.catalog.presentation.ContentModel
import app.productlist.viewmodel.ProductListViewModel
import ru.bank.mobile.android.userstories.authorized.brinorex.productlist.presentation.state.ProductListUiState
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * All products (all_products_screen): the catalog's groups of products that can be opened, and a
 * group's products; a product opens its application or its page. Back from a group returns to the
 * groups, back from the groups leaves the screen.
 */
class AllProductsScreen : BaseFragment(R.layout.all_products_screen) {

    lateinit var model: ProductListViewModel

    private val adapter = ProductListAdapter<ContentModel>({
        when (it) {
            is ContentGroupItem -> it.group.groupTitle
            is ContentLeaf -> it.item.title
        }
    }) { model.handleAction(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProductListBinder.bind(this)
        val toolbar = view.findViewById<NavigationToolBar>(R.id.navigationtoolbar)
        toolbar.setBackButtonIcon(R.drawable.ic_navigation_primary_left)
        toolbar.setOnBackButtonClickListener { model.retryPendingAction() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = model.retryPendingAction()
        })
        view.findViewById<RecyclerView>(R.id.all_products_list).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        model.stateData.observe(viewLifecycleOwner) { render(view, toolbar, it) }
    }

    private fun render(view: View, toolbar: NavigationToolBar, state: ProductListUiState) {
        toolbar.setTitle(state.title)
        view.findViewById<View>(R.id.all_products_progress).visibility = if (state.isLoading) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.all_products_empty).visibility = if (state.isEmpty) View.VISIBLE else View.GONE
        adapter.items = state.items
    }
}
