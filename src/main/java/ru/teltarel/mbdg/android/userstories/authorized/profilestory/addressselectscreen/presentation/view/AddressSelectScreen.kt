/*
 * Sets up the address search screen once its view exists. The app component is taken from Koin and
 * used to build a router, a presenter factory and the view model. It then sets up the nav bar, the
 * suggestions list and the address input. Three binders for loading, error and suggestions share
 * one ListBinderAdapter. AddressSelectRenderer draws every emitted state into the same
 * AddressSelectViews holder. The view model must be created before the error and suggestions
 * binders, because RetryLoadFunction and SelectAddressFunction take it when they are constructed.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.addressselectscreen.presentation.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.platform.main.base.createAppViewModel
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.common.binder.ListBinderAdapter
import app.address.select.AddressSelectViewModel
import app.address.select.FragmentAddressSelectRouter
import app.addressselect.view.AddressSelectRenderer
import app.addressselect.view.AddressSelectViews
import app.addressselect.view.BackPressAction
import app.addressselect.view.ClearInputAction
import app.addressselect.view.PresenterFactory
import app.addressselect.view.RetryLoadFunction
import app.addressselect.view.SearchTextHandler
import app.addressselect.view.SelectAddressFunction
import ui.address.select.adapter.AddressSelectErrorAdapter
import ui.address.loading.adapter.LoadingAdapter
import app.addressselect.view.suggestions.SuggestionsAdapter
import app.client.platform.main.stories.authorized.shared.list.items.decoration.SpacingItemDecoration
import app.ui.util.ViewUtils
import rbmk.ui.colorschemes.LightPrimaryColorScheme
import ru.teltarel.mbdg.rbmk.theme.colors.DarkColorScheme
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import lib.ui.kit.widget.binding.setDesign

/**
 * Экран поиска адреса
 */
class AddressSelectScreen : BaseFragment(R.layout.address_select_layout) {

    lateinit var viewModel: AddressSelectViewModel

    lateinit var source: ScreenSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if Koin returns any other AppComponent
        // implementation, because screenSource and addressInteractorProvider are read through the
        // concrete type.
        val component = get<AppComponent>() as AppComponentImpl

        source = component.screenSource

        val interactor = component.addressInteractorProvider.interactor
        // One navigation context instance is passed to both the router and the presenter factory,
        // so they work on the same context.
        val navigationContext = ScreenNavigationContext<Fragment>()
        val router = FragmentAddressSelectRouter(navigationContext)
        val presenterFactory = PresenterFactory(this, navigationContext, router, interactor)

        viewModel = createAppViewModel(this, presenterFactory)
        // The screen is attached right after creation, and the view model is built before any
        // binder that takes it.
        viewModel.attachScreen(this)

        val viewHolder = AddressSelectViews(view)

        viewHolder.navBar.apply {
            setDesign(DarkColorScheme())
            setBackButtonDrawable(ViewUtils.getDrawable(this, R.drawable.ic_navigation_primary_left))
            setTitle(source.search_address_search_title)
            setOnBackButtonClickListener(BackPressAction(this@AddressSelectScreen))
        }

        viewHolder.suggestionsList.apply {
            val listAdapter = ListBinderAdapter()

            // The binders are stored on the views holder, which the renderer later receives, and
            // all three feed the same listAdapter.
            viewHolder.suggestionsLoadBinder =
                LoadingAdapter(listAdapter, source.search_address_loading_text)

            viewHolder.suggestionsErrorBinder =
                AddressSelectErrorAdapter(
                    listAdapter,
                    source.search_address_load_error_title,
                    source.search_address_load_error_message,
                    RetryLoadFunction(viewModel)
                )

            viewHolder.suggestionsListBinder =
                SuggestionsAdapter(listAdapter,
                    SelectAddressFunction(viewModel)
                )

            // The binders are registered with the shared adapter before it is set on the list.
            listAdapter.addBinders(
                viewHolder.suggestionsListBinder,
                viewHolder.suggestionsLoadBinder,
                viewHolder.suggestionsErrorBinder
            )

            adapter = listAdapter

            addItemDecoration(
                SpacingItemDecoration(16, 16)
            )
        }

        viewHolder.addressInput.apply {
            setDesign(LightPrimaryColorScheme())
            setRightIcon(ViewUtils.getDrawable(this, R.drawable.ic_clear_dark))
            inputView.setHint(source.search_address_search_hint)
            setHint(source.search_address_input_label)
            setAfterTextChanged(SearchTextHandler(this@AddressSelectScreen))
            setOnRightClick(ClearInputAction(this))
            // requireArguments throws IllegalStateException when the fragment has no arguments,
            // and getString returns null if the key is missing. The text is set after the change
            // handler and clear action are attached.
            setText(requireArguments().getString("CURRENT_ADDRESS_ARG"))
        }

        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // renderer never touches views from a previous onViewCreated.
        viewModel.stateLiveData.observe(viewLifecycleOwner,
            Observer(AddressSelectRenderer(viewHolder)::render)
        )
    }
}
