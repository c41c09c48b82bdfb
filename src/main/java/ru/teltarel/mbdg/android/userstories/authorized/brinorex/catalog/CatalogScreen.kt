package ru.teltarel.mbdg.android.userstories.authorized.brinorex.catalog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.banner.Banner
import app.catalog.banner.state.ViewState
import app.catalog.banner.viewmodel.BannersViewModel
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.userstories.authorized.brinorex.productlist.ProductListAdapter
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

/**
 * The product catalog (catalog_screen): the bank's banners, each opening its offer (a bank page, or the
 * application for a product), and the way to all products. The screens of a product opened here come back to it.
 */
class CatalogScreen : BaseFragment(R.layout.catalog_screen) {

    lateinit var model: BannersViewModel

    private val adapter = ProductListAdapter<Banner>({ it.model.title }) { model.onBannerSelected(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CatalogBinder.bind(this)
        view.findViewById<NavigationToolBar>(R.id.navigationtoolbar).also {
            it.setTitle(getString(R.string.catalog_title))
            it.setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            it.setOnBackButtonClickListener { model.navigateToDefault() }
        }
        view.findViewById<RecyclerView>(R.id.catalog_banners).also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        view.findViewById<View>(R.id.catalog_empty).setOnClickListener { model.retry() }
        view.findViewById<View>(R.id.catalog_all_products).setOnClickListener { findNavController().navigate(R.id.all_products_screen) }
        model.viewState.observe(viewLifecycleOwner) { render(view, it) }
    }

    private fun render(view: View, state: ViewState) {
        view.findViewById<View>(R.id.catalog_progress).visibility = if (state.isLoading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.catalog_empty).visibility = if (state.isEmpty) View.VISIBLE else View.GONE
        adapter.items = state.groups.flatMap { group ->
            group.banners.map { banner -> Banner(banner, state.style?.bannerStyles?.firstOrNull { it.id == banner.bannerStyleId }) }
        }
    }
}
