/*
 * Runs a Fragment screen for choosing a contact while building a transfer template: a text input
 * above a contact list. onCreateView builds the view holder and hands the fragment to ScreenSetup.
 * onViewCreated wires the toolbar, input and adapter, creates the ContactsModule and observes the
 * model's state. onStart then asks for contacts, with granted and denied callbacks. Each
 * ContactSelectState reaches applyState, which sets the input's text and design and picks which of
 * the list, action button, subtitle and permission text are shown.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.template.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import app.mobile.client.core.contacts.ContactsModule
import app.mobile.client.core.contacts.data.ContactsDataSource as ContactsReader
import ru.teltarel.mbdg.android.base.BaseFragment
import app.transfer.contacts.adapter.ContactsListAdapter as ContactListAdapter
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.contactselect.presentation.holder.ContactScreenHolder
import ui.formatters.LimitedTextFormatter as PhoneTextWatcher
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.design.input.styles.InputDesignDisabled
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.layouts.presentation.holders.createContactSelectHolder
import app.bank.mobile.config.stories.authorized.transfers.template.contact.AfterTextChangedAction
import app.bank.mobile.config.stories.authorized.transfers.template.contact.BackClickAction
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ClickListenerWrapper
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ContactListState
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ContactSelectModel
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ContactSelectState
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ContactStateObserver
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ContactsDeniedAction
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ContactsGrantedAction
import app.bank.mobile.config.stories.authorized.transfers.template.contact.InputMode
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ItemClickAction
import app.bank.mobile.config.stories.authorized.transfers.template.contact.RetryAction
import app.bank.mobile.config.stories.authorized.transfers.template.contact.RightClickAction
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ScreenRefreshRunnable
import app.bank.mobile.config.stories.authorized.transfers.template.contact.ScreenSetup
import mobile.banking.platform.app.features.common.ui.view.utils.ViewUtils as WindowUtils
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.MainActivity
import lib.ui.kit.widget.binding.setDesign

class TemplateSelectContactScreen : BaseFragment() {

    /**
     * Must be set before onViewCreated, which casts it to StringResources for the title, subtitle
     * and button text; a value of any other type throws ClassCastException there.
     */
    lateinit var source: ModuleMarker

    /**
     * Must be assigned before onViewCreated, where its state() is observed.
     */
    lateinit var model: ContactSelectModel

    /**
     * Assigned in onCreateView; scheduleRefresh and applyState read it, so calling them before the
     * view exists throws.
     */
    private lateinit var holder: ContactScreenHolder

    private lateinit var adapter: ContactListAdapter

    /**
     * Created in onViewCreated and used in onStart, which the fragment lifecycle calls after the
     * view is created.
     */
    private lateinit var contactsModule: ContactsModule

    companion object {

        internal fun scheduleRefresh(screen: TemplateSelectContactScreen) {
            // Posting to the input's queue runs ScreenRefreshRunnable later on the UI thread,
            // after the current work finishes, not inside this call.
            screen.holder.input.post(ScreenRefreshRunnable(screen))
        }

        internal fun applyState(screen: TemplateSelectContactScreen, state: ContactSelectState) {
            val text = state.text
            if (text != null) {
                // A null text leaves the field alone, and matching content is not rewritten, so
                // equal states don't reset the input or re-feed its text-changed callback.
                if (screen.holder.input.text.toString() != text.toString()) {
                    screen.holder.input.setText(text)
                }
            }

            val inputMode = state.inputMode
            // Locked and Active both show the right button but differ in design; Hidden uses
            // Active's design with the button hidden. Any other mode leaves the input as it was.
            if (inputMode == InputMode.Locked) {
                screen.holder.input.setRightButtonVisible(true)
                screen.holder.input.setDesign(InputDesignDisabled())
            } else if (inputMode == InputMode.Active) {
                screen.holder.input.setRightButtonVisible(true)
                ViewUtils.setInputDesign(false, 1, screen.holder.input)
            } else if (inputMode == InputMode.Hidden) {
                screen.holder.input.setRightButtonVisible(false)
                ViewUtils.setInputDesign(false, 1, screen.holder.input)
            }

            val listState = state.listState
            // Hidden hides all four views and returns early; the adapter keeps whatever items it
            // last had.
            if (listState == ContactListState.Hidden) {
                screen.holder.recyclerView.setVisibility(View.GONE)
                screen.holder.actionButton.setVisibility(View.GONE)
                screen.holder.subtitleText.setVisibility(View.GONE)
                screen.holder.permissionText.setVisibility(View.GONE)
                return
            }
            // Loading shows only the subtitle. Pending matches no branch, so the previous
            // visibility stays in place.
            if (listState == ContactListState.Loading) {
                screen.holder.recyclerView.setVisibility(View.GONE)
                screen.holder.actionButton.setVisibility(View.GONE)
                screen.holder.subtitleText.setVisibility(View.VISIBLE)
                screen.holder.permissionText.setVisibility(View.GONE)
            } else if (listState != ContactListState.Pending) {
                // Without permission, the action button and the explanation are shown so the user
                // can retry.
                if (listState == ContactListState.NoPermission) {
                    screen.holder.recyclerView.setVisibility(View.GONE)
                    screen.holder.actionButton.setVisibility(View.VISIBLE)
                    screen.holder.subtitleText.setVisibility(View.GONE)
                    screen.holder.permissionText.setVisibility(View.VISIBLE)
                    return
                }
                // Items are pushed into the adapter before the list is made visible; an unmatched
                // list state changes nothing.
                if (listState is ContactListState.Items) {
                    screen.adapter.setItems(listState.items)
                    screen.holder.recyclerView.setVisibility(View.VISIBLE)
                    screen.holder.actionButton.setVisibility(View.GONE)
                    screen.holder.subtitleText.setVisibility(View.GONE)
                    screen.holder.permissionText.setVisibility(View.GONE)
                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        val activity = getActivity()
        // getActivity() is null once the fragment is detached, so window setup is skipped then.
        if (activity != null) {
            WindowUtils.setupWindow(activity)
        }
    }

    public override fun onStart() {
        super.onStart()
        // Runs on every start, so contacts are requested again each time the screen returns to the
        // foreground.
        contactsModule.requestContacts(
                ContactsGrantedAction(this),
                ContactsDeniedAction(this)
        )
    }

    public override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Returning null leaves holder unset, but the framework skips onViewCreated for a null
        // view, so the wiring below never reads it.
        if (container != null) {
            val context = container.getContext()
            if (context != null) {
                holder = createContactSelectHolder(context)
                ScreenSetup.setup(this)
                return holder.root
            }
        }
        return null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.toolbar.setTitle((source as StringResources).title)
        holder.toolbar.setOnBackButtonClickListener(BackClickAction(this))
        // This message is fixed here and is not taken from source, unlike the other texts.
        holder.permissionText.setText("Пожалуйста, включите доступ к контактам в настройках телефона, чтобы выбрать из списка")

        val subtitleText = holder.subtitleText
        subtitleText.setText((source as StringResources).subtitle)

        val actionButton = holder.actionButton
        actionButton.setTitle((source as StringResources).buttonTitle)

        holder.actionButton.setOnClickListener(
                ClickListenerWrapper(
                        RetryAction(this)
                )
        )

        holder.input.setWatcher(PhoneTextWatcher())
        holder.input.setAfterTextChanged(AfterTextChangedAction(this))
        holder.input.setOnRightClick(RightClickAction(this))
        holder.input.setPlaceholder("Введите имя или телефон")
        // The adapter has to exist before the observer is registered, because an Items state calls
        // setItems on it.
        adapter = ContactListAdapter()
        adapter.onItemClick = ItemClickAction(this)
        holder.recyclerView.setAdapter(adapter)

        // Throws if the fragment is not attached to a context.
        val context: Context = context!!
        val reader = ContactsReader(context, this)
        // Throws ClassCastException if the host activity is not MainActivity.
        val activity = getActivity() as MainActivity
        val requester = activity.permissionsRequester
        contactsModule = ContactsModule(reader, requester)
        // Registered last so that the adapter and contactsModule are ready before any state
        // arrives; tying it to viewLifecycleOwner removes the observer when the view is destroyed.
        model.state().observe(
                viewLifecycleOwner,
                ContactStateObserver(this)
        )
    }
}
