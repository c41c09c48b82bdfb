/*
 * Shows the user's mobile auto payments as a list screen whose look follows a state stream from
 * the view model. onCreateView inflates the layout, styles the toolbar and button and collects the
 * views into a holder. onViewCreated wires the toolbar actions, a list adapter with a row binder
 * and a shimmer binder, and the add button, then starts observing the state. render maps each of
 * the four states to the visibility of the list, shimmer, button and the holder's root view. The
 * calculator toolbar action opens a bottom sheet whose choices go back to the same view model.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import core.ui.bottomsheet.extensions.createBottomSheet
import ru.teltarel.android.beta.R
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import app.ui.sectionlist.decor.SectionDividerDecoration
import autopay.model.MobileAutoPay
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.AutoPayListInjector
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.list.viewmodel.MobileAutoPayListViewModel
import ru.teltarel.mbdg.android.userstories.common.navigation.presentation.extensions.setupActivity
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.toToolBarButtons
import ru.teltarel.mbdg.android.utils.getThemedDrawable
import ru.teltarel.mbdg.android.utils.requireDrawable
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import uikit.bank.mobile.core.components.button.design.ButtonDesign2
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import lib.ui.kit.widget.binding.setDesign

class MobileAutoPayListScreen : BaseFragment() {
    /**
     * source and model are lateinit and are first read in onViewCreated, then in render and the
     * companion dialog, so they must be assigned before that point or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: ModuleMarker
    lateinit var model: MobileAutoPayListViewModel
    /**
     * The holder is built in onCreateView and both binders in onViewCreated; render uses all
     * three, and the state observer is only started at the end of onViewCreated, after they exist.
     */
    private lateinit var holder: MobileAutoPayListHolder
    private lateinit var autoPayListBinder: AutoPayListBinder
    private lateinit var autoPayListShimmerBinder: AutoPayListShimmerBinder

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view =
            inflater.inflate(R.layout.mobile_auto_pay_list_screen, container, false)

        val toolbar: NavigationToolBar = view.findViewById(R.id.navigationBarId)
        toolbar.setDesign(LightColorScheme())
        toolbar.backButtonDrawable =
            toolbar.getThemedDrawable(R.drawable.ic_navigation_primary_left)

        val button: ButtonView = view.findViewById(R.id.buttonViewId)
        button.setDesign(ButtonDesign2())

        val recyclerView: RecyclerView =
            view.findViewById(R.id.recyclerViewId)
        val emptyLayout: LinearLayout =
            view.findViewById(R.id.autoPayEmptyLayoutId)
        val emptyImage: ImageView = view.findViewById(R.id.autoPayEmptyImageId)
        val emptyTitle: TextView = view.findViewById(R.id.autoPayEmptyTitleId)
        val emptyDescription: TextView = view.findViewById(R.id.autoPayEmptyDescriptionId)

        // The holder keeps every view found here, so onViewCreated and render reach them without
        // looking them up again.
        holder = MobileAutoPayListHolder(
            view,
            toolbar,
            recyclerView,
            emptyLayout,
            emptyImage,
            emptyTitle,
            emptyDescription,
            button
        )

        activity?.setupActivity()
        // Runs before the view is returned, which is ahead of onViewCreated, the first place that
        // reads source and model.
        AutoPayListInjector.inject(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbarButtons()
        // Every text on this screen comes from casting source to StringResources; a source that
        // does not implement it fails here with ClassCastException.
        holder.toolbar.setTitle((source as StringResources).autoPayListTitle)
        holder.toolbar.setToolBarButtons(requireContext().requireDrawable(R.drawable.ic_calculator).toToolBarButtons())
        // Any context menu item opens the auto pay bottom sheet; the lambda does not look at which
        // item was clicked.
        holder.toolbar.setOnContextMenuItemClickListener { showAutoPayDialog(this) }
        holder.toolbar.setOnBackButtonClickListener { requireFragmentManager().popBackStack() }

        val glide = Glide.with(this)
        // The same drawable is used as placeholder and error image, so a vendor logo that fails to
        // load looks the same as one still loading.
        val requestOptions = RequestOptions()
            .placeholder(R.drawable.ic_mobile_vendor_placeholder)
            .error(R.drawable.ic_mobile_vendor_placeholder)

        // One adapter serves both binders: the row binder fills it through setItems, and the
        // shimmer binder is switched on and off through setVisible in render.
        val adapter = ListBinderAdapter()
        autoPayListShimmerBinder = AutoPayListShimmerBinder(adapter)
        autoPayListBinder = AutoPayListBinder(glide, requestOptions, adapter)
        // Tapping a row passes the chosen auto pay and this fragment to the view model.
        autoPayListBinder.callback = { autoPay -> model.selectAutoPay(autoPay, this) }
        adapter.addBinders(autoPayListBinder, autoPayListShimmerBinder)
        holder.recyclerView.adapter = adapter
        holder.recyclerView.addItemDecoration(
            SectionDividerDecoration(requireContext(), adapter)
        )
        holder.button.title = (source as StringResources).autoPayButtonTitle
        holder.button.setOnClickListener { model.onAddAutoPay(this) }
        holder.emptyTitle.text = (source as StringResources).autoPayEmptyTitle
        holder.emptyDescription.text = (source as StringResources).autoPayEmptyDescription

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed, and
        // a re-created view gets the latest state replayed and rendered.
        model.state.observe(viewLifecycleOwner, Observer { render(it) })
    }

    /**
     * Only Loading and Error change holder.rootView(); Empty and Content leave it as the previous
     * state set it.
     */
    private fun render(state: MobileAutoPayState) {
        when (state) {
            MobileAutoPayState.Empty -> {
                setupToolbarButtons()
                showList(emptyList())
            }
            MobileAutoPayState.Loading -> {
                setupToolbarButtons()
                holder.rootView().visibility = View.GONE
                holder.button.visibility = View.GONE
                holder.recyclerView.visibility = View.VISIBLE
                // Rows are cleared before the shimmer is shown, so placeholders are not mixed with
                // stale items.
                autoPayListBinder.setItems(emptyList())
                autoPayListShimmerBinder.setVisible(true)
            }
            is MobileAutoPayState.Content -> {
                // With content present the calculator action is removed; every other branch
                // restores it through setupToolbarButtons.
                holder.toolbar.setToolBarButtons(emptyList())
                showList(state.items)
            }
            MobileAutoPayState.Error -> {
                setupToolbarButtons()
                // showList runs first to clear the rows and hide the shimmer; the lines after it
                // override its visibility, hiding the list and showing the root view and button.
                showList(emptyList())
                holder.recyclerView.visibility = View.GONE
                holder.rootView().visibility = View.VISIBLE
                holder.button.visibility = View.VISIBLE
            }
        }
    }

    private fun setupToolbarButtons() {
        holder.toolbar.setToolBarButtons(
            requireContext().requireDrawable(R.drawable.ic_calculator).toToolBarButtons()
        )
    }

    /**
     * This always hides the shimmer and shows the recycler and the button. An empty list leaves the rows blank.
     */
    private fun showList(list: List<MobileAutoPay>) {
        autoPayListShimmerBinder.setVisible(false)
        holder.recyclerView.visibility = View.VISIBLE
        holder.button.visibility = View.VISIBLE
        autoPayListBinder.setItems(list)
    }

    companion object {
        // Opens a bottom sheet listing the auto pay options built from the model's settings.
        fun showAutoPayDialog(screen: MobileAutoPayListScreen) {
            // The binding is inflated first because its root becomes the bottom sheet content, so
            // the sheet exists before its views are filled.
            val dialogBinding = screen.requireContext().inflate()
            val bottomSheetDialog = screen.requireContext().createBottomSheet(dialogBinding.root)
            dialogBinding.title.text = (screen.source as StringResources).autoPayDialogTitle()

            val adapter = ListBinderAdapter()
            // Inside apply the callback and the model's settings are both assigned before load()
            // is called.
            val autoPayBinder = AutoPayBinder(adapter, screen.source).apply {
                // A choice is forwarded to the view model together with the owning screen, and
                // only then is the sheet dismissed.
                callback = { autoPay ->
                    screen.model.selectAutoPay(autoPay, screen)
                    bottomSheetDialog.dismiss()
                }
                settings = screen.model.settings
                load()
            }
            adapter.addBinder(autoPayBinder)
            dialogBinding.recyclerView().adapter = adapter
            // The dialog list gets its own vertical, non-reversed LinearLayoutManager.
            dialogBinding.recyclerView().layoutManager =
                LinearLayoutManager(screen.requireContext(), RecyclerView.VERTICAL, false)

            // Shown only after the title, adapter and layout manager are all in place.
            bottomSheetDialog.show()
        }
    }

}
