/*
 * Shows the early deposit withdrawal screen as a fragment and redraws it from the view model's
 * state. onCreateView inflates the layout, collects its views into a PelnoRaViewHolder, injects
 * model and source, and installs a CardSource adapter on the pager. The order matters: the holder
 * must exist before any update is drawn, and injection must run before the adapter is built from
 * model. Each ScreenUpdate reaching the LiveData observer is drawn by render, which toggles view
 * visibility and pushes data into the adapter. model.isCloseable chooses between two setups, and
 * only one of them links the tabs to the pager.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.pelnoRa.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.bank.mobile.core.extensions.iconFor
import app.bank.mobile.core.extensions.setDrawableRight
import app.bank.mobile.core.extensions.setTintColor
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.PelnoRaInjector
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.BackButtonListener
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.CardSource
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.ClickListenerWrapper
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.CloseClickAction
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.PelnoRaViewHolder
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.CloseableActionListener
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.NonCloseableActionListener
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.ScreenEvent
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.ScreenObserver
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.ScreenUpdate
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.TabConfigurator
import app.bank.mobile.core.stories.authorized.catalog.pelnora.presentation.view.TabSelectListener
import app.pelnora.viewmodel.PelnoRaViewModel
import app.bank.mobile.core.stories.common.ui.widget.util.ViewUtils
import app.ui.tabs.colors.DarkTabColors
import ui.kit.resources.util.dpToPx
import ui.kit.resources.util.resolveColorAttr

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.tabsview.TabsView
import lib.ui.kit.widget.binding.setDesign

/**
 * Main deposit close screen
 */
class PelnoRaScreen : BaseFragment() {

    /**
     * Filled once in onCreateView. Every render branch reads it, so an update drawn earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var holder: PelnoRaViewHolder

    /**
     * model and source are assigned by PelnoRaInjector.inject in onCreateView.
     */
    lateinit var model: PelnoRaViewModel
    /**
     * Cast to StringResources in onCreateView and in the Closeable branch, so any other
     * implementation makes those casts throw ClassCastException.
     */
    lateinit var source: ModuleMarker

    /**
     * Built from model right after injection and used as the pager adapter. The Error, Items,
     * Loaded and Selection branches push data into it.
     */
    private lateinit var adapter: CardSource

    /** state screen rendering */
    private fun render(update: ScreenUpdate) {
        // Each branch sets only some views. Untouched views keep their earlier state: Items
        // changes no visibility, and Loading leaves tabs and centerPreloader as they were.
        val event = update.event
        when (event) {
            is ScreenEvent.Loading -> {
                holder.title.visibility = View.GONE
                holder.repeat.visibility = View.GONE
                holder.preloader.visibility = View.VISIBLE
                holder.pager.visibility = View.GONE

                holder.preloader.setTitleText("\u0417\u0430\u0433\u0440\u0443\u0436\u0430\u0435\u043c \u0434\u0430\u043d\u043d\u044b\u0435")
                holder.preloader.show()
            }
            is ScreenEvent.Error -> {
                // The error text goes to the adapter and is shown inside the pager, not in the
                // title infobox.
                val message = event.message
                holder.title.visibility = View.GONE
                holder.repeat.visibility = View.GONE
                holder.tabs.visibility = View.VISIBLE
                holder.preloader.visibility = View.GONE
                holder.pager.visibility = View.VISIBLE
                holder.preloader.cancelAnimation()

                // The adapter is disabled before its saved cards are refreshed and the error is
                // passed in.
                adapter.enabled = false
                ViewUtils.onAdapterChanged()
                adapter.savedCardsBinder.refresh()
                adapter.showError(message)
            }

            is ScreenEvent.CenterLoading -> {
                holder.title.visibility = View.GONE
                holder.repeat.visibility = View.GONE
                // Unlike Loading, this uses the second preloader and also hides the tabs.
                holder.centerPreloader.visibility = View.VISIBLE
                holder.tabs.visibility = View.GONE
                holder.pager.visibility = View.GONE

                holder.centerPreloader.setTitleText("\u0417\u0430\u0433\u0440\u0443\u0436\u0430\u0435\u043c \u0434\u0430\u043d\u043d\u044b\u0435")
                holder.centerPreloader.show()
            }
            is ScreenEvent.Items -> {
                adapter.setItems(event.items)
            }

            is ScreenEvent.Loaded -> {
                holder.title.visibility = View.GONE
                holder.repeat.visibility = View.GONE
                holder.tabs.visibility = View.VISIBLE

                // Both preloaders are hidden, but only the top one has its animation cancelled.
                adapter.setSavingModel(event.saving)

                holder.preloader.visibility = View.GONE
                holder.centerPreloader.visibility = View.GONE
                holder.pager.visibility = View.VISIBLE

                holder.preloader.cancelAnimation()
            }
            is ScreenEvent.NavigateBack -> {
                // Going back is left to the view model.
                model.navigateBack()
            }

            is ScreenEvent.Closeable -> {
                // Replaces the tabs with the infobox and repeat button. Their texts come from
                // source, and a click hands this fragment and the event's closeable to
                // CloseClickAction.
                val closeable = event.closeable

                holder.preloader.visibility = View.GONE
                holder.centerPreloader.visibility = View.GONE
                holder.title.visibility = View.VISIBLE
                holder.repeat.visibility = View.VISIBLE
                holder.tabs.visibility = View.GONE

                holder.title.setText((source as StringResources).title)
                holder.repeat.setText((source as StringResources).repeatText)

                holder.repeat.setOnClickListener(ClickListenerWrapper(CloseClickAction(this, closeable)))
            }

            is ScreenEvent.Selection -> {
                adapter.selection = event.selection
                ViewUtils.onAdapterChanged()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Runs only while an activity is still attached; with a null activity nothing is cleared.
        activity?.let {
            ViewUtils.clearActivityReference(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, so the fragment machinery attaches the view itself.
        val view = inflater.inflate(R.layout.close_deposit_screen, container, false) ?: return null

        // The infobox gets an info icon tinted with the theme's warning colour and later serves as
        // holder.title.
        val infobox = view.findViewById<ErrorInfobox>(R.id.error_infoBox).apply {
            setIconDrawable(
                iconFor(R.drawable.ic_product_info_white).apply {
                    setTintColor(
                        context.resolveColorAttr(R.attr.uiColorWarning)
                    )
                }
            )
        }


        // The repeat view gets uppercase primary-coloured text and a right-hand repeat icon tinted
        // with the navigation colour. A 14 dp gap, converted to pixels for the device, separates
        // text and icon.
        val repeat = view.findViewById<TextView>(R.id.repeat).apply {
            setTextColor(context.resolveColorAttr(R.attr.textColorPrimary))
            isAllCaps = true
            compoundDrawablePadding = context.dpToPx(14)

            setDrawableRight(
                iconFor(R.drawable.ic_operation_repeat_small)
                    .apply { setTintColor(context.resolveColorAttr(R.attr.uiOnWhiteNavigation)) }
            )
        }


        // Holds the two views prepared above plus the toolbar, both preloaders, the tabs and the
        // pager found in the layout.
        holder = PelnoRaViewHolder(
            root = view,
            navBar = view.findViewById<NavigationToolBar>(R.id.close_deposit_navBar),
            preloader = view.findViewById<BankPreloaderView>(R.id.close_deposit_preloader),
            title = infobox,
            repeat = repeat,
            centerPreloader = view.findViewById<BankPreloaderView>(R.id.close_deposit_center_preloader),
            tabs = view.findViewById<TabsView>(R.id.close_deposit_tabsView),
            pager = view.findViewById<ViewPager2>(R.id.close_deposit_viewPager)
        )

        // Assigns model and source. Every following line that reads either of them depends on this
        // call coming first.
        PelnoRaInjector.inject(this)

        adapter = CardSource(model)

        holder.pager.adapter = adapter

        // Bound to viewLifecycleOwner, so LiveData delivers updates only while the view is started
        // and drops the observer when the view is destroyed.
        model.stateLiveData.observe(viewLifecycleOwner, ScreenObserver(this))
        model.source = source as StringResources




        /** Action for available and not available deposit close */
        if (model.isCloseable) {
            // In this setup the tabs and their tab layout are hidden and no mediator is attached,
            // so the pager shows no tabs. The adapter gets mode 1, executeFull is called, and
            // actions go to CloseableActionListener.
            holder.navBar.setTitle(" \u041f\u043e\u043b\u043d\u043e\u0435 \u0434\u043e\u0441\u0440\u043e\u0447\u043d\u043e\u0435 \u0441\u043d\u044f\u0442\u0438\u0435")
            holder.tabs.visibility = View.GONE
            holder.tabs.tabLayout.visibility = View.GONE

            adapter.mode = 1
            ViewUtils.onAdapterChanged()

            model.executeFull()
            adapter.actionListener = CloseableActionListener(this)
            ViewUtils.onAdapterChanged()
        } else {
            // In this setup the adapter gets mode 2, executeAll is called, and the tabs stay and
            // are styled with dark colours.
            adapter.mode = 2
            ViewUtils.onAdapterChanged()


            holder.navBar.setTitle("\u0414\u043e\u0441\u0440\u043e\u0447\u043d\u043e\u0435 \u0441\u043d\u044f\u0442\u0438\u0435")
            model.executeAll()

            holder.tabs.setDesign(DarkTabColors())
            // Links tab selection with pager scrolling. This relies on the adapter being set
            // earlier, since TabLayoutMediator.attach throws IllegalStateException for a
            // ViewPager2 without an adapter.
            TabLayoutMediator(holder.tabs.tabLayout, holder.pager, TabConfigurator).attach()
            // Page changes and card actions are reported back to this fragment through listener
            // wrappers.
            adapter.pageListener = TabSelectListener(this)
            ViewUtils.onAdapterChanged()
            adapter.actionListener = NonCloseableActionListener(this)
            ViewUtils.onAdapterChanged()
        }

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is set up here, after onCreateView has filled the holder, and its back
        // button is routed to BackButtonListener.
        holder.navBar.setupToolBar()
        holder.navBar.setOnBackButtonClickListener(BackButtonListener(this))
        val navBar = holder.navBar
        navBar.setBackButtonDrawable(holder.root.iconFor(R.drawable.ic_navigation_primary_left))

        // This runs before the observer can receive values, because LiveData waits until the view
        // lifecycle is started. A later Loading or CenterLoading update can therefore show the
        // preloaders again.
        holder.preloader.visibility = View.GONE
        holder.centerPreloader.visibility = View.GONE
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The extension is declared inside the class, so it may call the private render, letting
     * outside code draw an update on a given screen instance.
     */
    companion object {
        /** Rendering screen data*/
        fun PelnoRaScreen.renderOn(update: ScreenUpdate) {
            render(update)
        }
    }
}
