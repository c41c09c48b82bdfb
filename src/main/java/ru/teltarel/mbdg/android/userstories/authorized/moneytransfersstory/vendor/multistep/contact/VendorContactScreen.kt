/*
 * A Fragment screen that lets the user pick a contact for a vendor transfer, with a search field,
 * a contacts list, a search-results list, an empty message and a permission prompt. onCreateView
 * builds the view holder and calls ScreenSource.inject. onViewCreated fills in texts, wires
 * listener objects and adapters, creates the contacts module and starts observing the view model.
 * Each ContactScreenState the model emits reaches render through StateObserver, which updates the
 * search field and decides which content views show. onStart asks the contacts module to load
 * contacts and report through success and failure callbacks.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.client.core.contacts.ContactsModule
import app.mobile.client.core.contacts.data.ContactsDataSource as ContactsReader
import app.transfer.contacts.adapter.ContactsAdapter
import app.transfer.contacts.adapter.ContactsListAdapter
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.layouts.presentation.holders.createContactSelectHolder
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.design.input.styles.InputDesignDisabled
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.ActivitySessionContext
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.BackClickListener
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.ContactClickListener
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.contactselect.presentation.holder.ContactScreenHolder
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.ContactScreenState
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.ContactsFailureCallback
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.ContactsSuccessCallback
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.ContentState
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.OwnTransferClickListener
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.PermissionButtonAction
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.RightButtonClickListener
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.ScreenSource
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.SearchFieldState
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.SearchInputTask
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.SearchResultClickListener
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.SearchTextChangedListener
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.StateObserver
import app.mobile.client.core.features.flows.common.transfers.vendor.contact.VendorContactViewModel
import app.mobile.client.core.features.common.ui.utils.keyboard.KeyboardUtils
import app.permission.PermissionRequester
import ui.components.input.design.InputDesigns
import ru.teltarel.mbdg.android.MainActivity

class VendorContactScreen : BaseFragment() {

    /**
     * Created in onCreateView; every other method reads it, so nothing here may run before a view
     * exists.
     */
    internal lateinit var holder: ContactScreenHolder
    /**
     * Nothing in this class assigns source or model, so both must be set before onViewCreated, or
     * lateinit access throws. source is cast to StringResources for several texts, so the assigned
     * object must implement it or the cast throws ClassCastException.
     */
    lateinit var source: ModuleMarker

    lateinit var model: VendorContactViewModel

    /**
     * Created at the end of onViewCreated and used in onStart; Fragment lifecycle runs onStart
     * after onViewCreated, so it is set by then.
     */
    private lateinit var contactsModule: ContactsModule
    private lateinit var searchAdapter: ContactsListAdapter
    private lateinit var adapter: ContactsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container there is nothing to attach to; returning null means Android never
        // calls onViewCreated, so holder stays unset.
        val context = container?.context ?: return null
        holder = createContactSelectHolder(context)
        // Runs after holder is assigned, so injected code can already reach the views.
        ScreenSource.inject(this)
        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.title = (source as StringResources).contactsScreenTitle
        holder.toolbar.setOnBackButtonClickListener(BackClickListener(this))

        // The permission hint and the search placeholder are literal strings, unlike the other
        // texts, which come from StringResources.
        holder.permissionText.text = "Пожалуйста, включите доступ к контактам в настройках телефона, чтобы выбрать из списка"
        holder.emptyText.text = (source as StringResources).noContactsText
        holder.permissionButton.setTitle((source as StringResources).permissionButtonTitle)
        val permissionButtonAction = PermissionButtonAction(this)
        holder.permissionButton.setOnClickListener(permissionButtonAction)

        holder.searchInput.setWatcher(ActivitySessionContext())
        holder.searchInput.afterTextChanged = SearchTextChangedListener(this)
        holder.searchInput.setOnRightClick(RightButtonClickListener(this))
        holder.searchInput.placeholder = "Введите имя или телефон"
        searchAdapter = ContactsListAdapter()
        // The contacts adapter takes source, while the search adapter takes no arguments.
        adapter = ContactsAdapter(source)
        adapter.ownTransferDelegate.onItemClick = OwnTransferClickListener(this)
        adapter.contactDelegate.onItemClick = ContactClickListener(this)
        searchAdapter.onItemClick = SearchResultClickListener(this)
        holder.contactsRecycler.adapter = adapter
        holder.searchRecycler.adapter = searchAdapter

        val context: Context = requireContext()
        val contactsReader = ContactsReader(context, this)
        // Assumes the fragment sits in MainActivity and is attached; any other host makes this
        // cast throw.
        val permissionsRequester: PermissionRequester = (activity as MainActivity).permissionsRequester
        contactsModule = ContactsModule(contactsReader, permissionsRequester)

        // Tied to viewLifecycleOwner, so states stop arriving once the view is destroyed and
        // render never touches a stale holder.
        model.getViewState().observe(viewLifecycleOwner, StateObserver(this))
    }

    internal fun render(state: ContactScreenState) {
        val query = state.query
        // Text is written only when it differs, so a state echoing what the user typed does not
        // rewrite the field, move the cursor or possibly feed afterTextChanged again. For example,
        // typed "An" with query "An" leaves the field alone.
        if (query != null && holder.searchInput.text.toString() != query.toString()) {
            holder.searchInput.setText(query)
        }

        // DISABLED and ACTIVE both show the right button and differ only in design. ACTIVE and
        // NONE reset to the same design and differ only in the button.
        when (state.searchFieldState) {
            SearchFieldState.DISABLED -> {
                holder.searchInput.setRightButtonVisible(true)
                holder.searchInput.design = InputDesignDisabled()
            }
            SearchFieldState.ACTIVE -> {
                holder.searchInput.setRightButtonVisible(true)
                InputDesigns.resetDesign(false, 1, holder.searchInput)
            }
            SearchFieldState.NONE -> {
                holder.searchInput.setRightButtonVisible(false)
                InputDesigns.resetDesign(false, 1, holder.searchInput)
            }
        }

        // Every branch except Idle sets all five views, so the result is the main list, the search
        // list, the empty text, the permission text with its button, or nothing.
        when (val content = state.content) {
            ContentState.Hidden -> {
                holder.contactsRecycler.visibility = View.GONE
                holder.searchRecycler.visibility = View.GONE
                holder.permissionButton.visibility = View.GONE
                holder.emptyText.visibility = View.GONE
                holder.permissionText.visibility = View.GONE
            }
            ContentState.Empty -> {
                holder.contactsRecycler.visibility = View.GONE
                holder.searchRecycler.visibility = View.GONE
                holder.permissionButton.visibility = View.GONE
                holder.emptyText.visibility = View.VISIBLE
                holder.permissionText.visibility = View.GONE
            }
            // Idle keeps whatever the previous state showed, so what appears depends on the state
            // rendered before it.
            ContentState.Idle -> {
                // visibility stays as it is
            }
            ContentState.PermissionRequired -> {
                holder.contactsRecycler.visibility = View.GONE
                holder.searchRecycler.visibility = View.GONE
                holder.permissionButton.visibility = View.VISIBLE
                holder.emptyText.visibility = View.GONE
                holder.permissionText.visibility = View.VISIBLE
            }
            is ContentState.Contacts -> {
                // The three item groups are passed before the list is made visible, so it does not
                // briefly show old rows.
                adapter.updateItems(content.ownTransfers, content.recentContacts, content.contacts)
                holder.contactsRecycler.visibility = View.VISIBLE
                holder.searchRecycler.visibility = View.GONE
                holder.permissionButton.visibility = View.GONE
                holder.emptyText.visibility = View.GONE
                holder.permissionText.visibility = View.GONE
            }
            is ContentState.SearchResults -> {
                searchAdapter.setItems(content.items)
                holder.contactsRecycler.visibility = View.GONE
                holder.searchRecycler.visibility = View.VISIBLE
                holder.permissionButton.visibility = View.GONE
                holder.emptyText.visibility = View.GONE
                holder.permissionText.visibility = View.GONE
            }
        }
    }

    internal fun postSearchInputTask() {
        // post runs the task later on the UI thread, after the messages already queued, such as
        // pending layout.
        holder.searchInput.post(SearchInputTask(this))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including return from another screen, so the keyboard is closed
        // each time.
        activity?.let { KeyboardUtils.hideKeyboard(it) }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible again, so contacts reload then too,
        // for example after returning from the phone settings.
        contactsModule.loadContacts(ContactsSuccessCallback(this), ContactsFailureCallback(this))
    }

}
