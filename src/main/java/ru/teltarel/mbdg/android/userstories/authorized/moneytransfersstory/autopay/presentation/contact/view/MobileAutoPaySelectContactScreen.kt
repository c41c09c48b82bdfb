/*
 * A fragment that shows a searchable list of phone contacts for choosing a contact for an
 * automatic payment. onCreateView builds the view holder, and onViewCreated sets up the texts, the
 * listeners, the two list adapters and the contacts loader, then subscribes to the view model's
 * state. Each new state goes to render, which switches between loading, empty, permission-request,
 * full-list and search-result layouts and syncs the search field. onResume asks the contacts
 * module to load contacts, with one callback for granted access and one for denied access.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.autopay.presentation.contact.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.teltarel.mbdg.android.MainActivity
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.client.core.contacts.ContactsModule
import app.mobile.client.core.contacts.data.ContactsDataSource as ContactsPermissionChecker
import autopay.contact.navigation.bindContactScreen
import autopay.contact.viewmodel.MobileAutoPaySelectContactViewModel as AutoPaySelectContactViewModel
import autopay.contact.state.ContactScreenState
import autopay.contact.state.ContactSectionList
import autopay.contact.state.SearchStatus
import app.transfer.contacts.adapter.ContactsAdapter
import app.transfer.contacts.adapter.ContactsListAdapter
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.contactselect.presentation.holder.ContactScreenHolder
import ui.formatters.LimitedTextFormatter as SearchWatcher
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.design.input.styles.InputDesignDisabled
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.layouts.presentation.holders.createContactSelectHolder
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils
import ui.components.input.design.InputDesigns
import lib.ui.kit.widget.binding.setDesign

class MobileAutoPaySelectContactScreen : BaseFragment() {

    /**
     * This field and source are lateinit, so both must be assigned before onViewCreated runs;
     * reading either one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var model: AutoPaySelectContactViewModel
    lateinit var source: ModuleMarker
    internal lateinit var holder: ContactScreenHolder
    private lateinit var contactsModule: ContactsModule
    private lateinit var adapter: ContactsAdapter
    private lateinit var searchAdapter: ContactsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With no container there is no context to build the holder, so no view is returned and
        // the framework does not call onViewCreated.
        val context = container?.context ?: return null
        holder = createContactSelectHolder(context)
        activity?.let { ViewUtils.setupWindow(it) }
        bindContactScreen(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // source must also implement StringResources, or this cast and the two casts below throw
        // ClassCastException.
        holder.toolbar.title = (source as StringResources).screenTitle
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))
        // The search list starts hidden until render receives a SearchResults state.
        holder.searchRecycler.visibility = View.GONE
        holder.permissionText.text =
            "Пожалуйста, включите доступ к контактам в настройках телефона, чтобы выбрать из списка"
        holder.emptyText.text = (source as StringResources).emptyMessage
        holder.permissionButton.title = (source as StringResources).permissionButtonTitle
        holder.permissionButton.setOnClickListener(
            ClickListener(
                ConfirmAction(this)
            )
        )
        holder.searchInput.setWatcher(SearchWatcher())
        holder.searchInput.setAfterTextChanged(AfterTextChangedListener(this))
        holder.searchInput.setOnRightClick(RightClickListener(this))
        holder.searchInput.placeholder = "Введите имя или телефон"
        searchAdapter = ContactsListAdapter()
        adapter = ContactsAdapter(source)
        adapter.ownTransferDelegate.onItemClick = OwnTransferClickListener(this)
        adapter.contactDelegate.onItemClick = ContactClickListener(this)
        searchAdapter.onItemClick = SearchItemClickListener(this)
        holder.contactsRecycler.adapter = adapter
        holder.searchRecycler.adapter = searchAdapter
        // It is built here because it needs both a context and the activity's
        // permissionsRequester, and onResume uses it afterwards; the cast fails if the host
        // activity is not MainActivity.
        contactsModule = ContactsModule(
            ContactsPermissionChecker(requireContext(), this),
            (activity as MainActivity).permissionsRequester
        )
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, even
        // if the fragment itself lives on.
        model.state.observe(viewLifecycleOwner, StateObserver(this))
    }

    // Used by the listeners of this screen to run work on the search input.
    internal fun postToSearchInput() {
        // View.post puts the runnable on the UI thread's message queue, so it runs after the
        // current event and not inside the listener call.
        holder.searchInput.post(SearchInputRunnable(this))
    }

    internal fun render(state: ContactScreenState) {
        val text = state.searchText
        // A null searchText leaves the field as typed. Text is written back only when its string
        // differs, so a state that echoes the user's own input does not reset the field.
        if (text != null) {
            if (holder.searchInput.text.toString() != text.toString()) holder.searchInput.text = text
        }
        // A PartialPhone status shows the right button with the disabled design, while FullPhone
        // shows it with the design reset. NotPhone hides it, and any other status leaves the input
        // as it was.
        if (state.searchStatus == SearchStatus.PartialPhone) {
            holder.searchInput.setRightButtonVisible(true)
            holder.searchInput.setDesign(InputDesignDisabled())
        } else if (state.searchStatus == SearchStatus.FullPhone) {
            holder.searchInput.setRightButtonVisible(true)
            InputDesigns.resetDesign(false, 1, holder.searchInput)
        } else if (state.searchStatus == SearchStatus.NotPhone) {
            holder.searchInput.setRightButtonVisible(false)
            InputDesigns.resetDesign(false, 1, holder.searchInput)
        }
        // Every branch sets all five views, so nothing from the previous state stays visible; at
        // most one list is shown at a time. Loading hides everything.
        if (state.contactSections == ContactSectionList.Loading) {
            holder.contactsRecycler.visibility = View.GONE
            holder.searchRecycler.visibility = View.GONE
            holder.permissionButton.visibility = View.GONE
            holder.emptyText.visibility = View.GONE
            holder.permissionText.visibility = View.GONE
        } else if (state.contactSections == ContactSectionList.NoResults) {
            holder.contactsRecycler.visibility = View.GONE
            holder.searchRecycler.visibility = View.GONE
            holder.permissionButton.visibility = View.GONE
            holder.emptyText.visibility = View.VISIBLE
            holder.permissionText.visibility = View.GONE
        } else if (state.contactSections == ContactSectionList.Unavailable) {
            holder.contactsRecycler.visibility = View.GONE
            holder.searchRecycler.visibility = View.GONE
            holder.permissionButton.visibility = View.VISIBLE
            holder.emptyText.visibility = View.GONE
            holder.permissionText.visibility = View.VISIBLE
        } else if (state.contactSections is ContactSectionList.AllContacts) {
            val l = state.contactSections
            // The full list is shown from the selected entries, an empty middle list and all
            // contacts.
            adapter.updateItems(
                l.selected, emptyList(), l.contacts
            )
            holder.contactsRecycler.visibility = View.VISIBLE
            holder.searchRecycler.visibility = View.GONE
            holder.permissionButton.visibility = View.GONE
            holder.emptyText.visibility = View.GONE
            holder.permissionText.visibility = View.GONE
        } else if (state.contactSections is ContactSectionList.SearchResults) {
            val l = state.contactSections
            // Search results use the separate searchAdapter and recycler, so the full list's
            // adapter keeps its items.
            searchAdapter.setItems(l.filteredContacts)
            holder.contactsRecycler.visibility = View.GONE
            holder.searchRecycler.visibility = View.VISIBLE
            holder.permissionButton.visibility = View.GONE
            holder.emptyText.visibility = View.GONE
            holder.permissionText.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Contacts are loaded on every resume and not just the first, so access is checked again
        // each time the screen comes back.
        contactsModule
            .loadContacts(GrantedCallback(this), DeniedCallback(this))
    }

}
