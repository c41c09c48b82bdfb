/*
 * A fragment that lets the user pick a transfer recipient by phone and then choose a bank, card or
 * phone entry for the transfer. onCreateView builds the holder views and injects dependencies. It
 * sets text on every widget and wraps each click in a listener that takes this fragment. It then
 * observes three view models, whose states reach renderState, which toggles list, preloader,
 * empty, hint, bank-section and error views. Contacts load on every onResume through callbacks.
 * All lateinit fields are assigned only in onCreateView, so nothing may call renderState before it
 * runs.
 */
package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.instant.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.client.core.contacts.ContactsModule
import app.mobile.client.core.contacts.data.ContactsDataSource
import app.transfer.contacts.adapter.ContactsAdapter
import app.transfer.contacts.adapter.ContactsListAdapter
import app.sbp.navigation.SbpScreenBinder
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.BackButtonListener
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.BankClick
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.BankStateObserver
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ButtonClick
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.CardClick
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ClearClickListener
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ClickAction
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ContactClick
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ContactsErrorCallback
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ContactsSuccessCallback
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ContentState
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ImageTarget
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ItemSlot
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ModelStateObserver
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.OwnTransferClick
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.PhoneClick
import ui.formatters.PhoneNumberFormatter as PhoneSearchWatcher
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.PhoneStateObserver
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.RetryClick
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.SbpClick
import app.screen.sbp.phoneselector.SbpPhoneSelectorScreenHolder
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.ScreenState
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.SearchClick
import app.mobile.client.core.features.authorized.transfers.instant.presentation.phoneselector.TextChangeListener
import app.screen.sbp.phoneselector.sbpPhoneSelectorScreenHolder
import app.sbp.screen.SbpBanksViewModel as BankModel
import app.sbp.screen.SbpCoreViewModel as PhoneSelectorModel
import app.sbp.screen.SbpRouterViewModel as TransferModel
import lib.mobile.bank.app.stories.common.ui.view.utils.releaseActivity
import app.cards.mapping.DrawableUtils
import javax.inject.Inject
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.MainActivity
import ru.teltarel.mbdg.rbmk.components.servicecatalogsub.ServiceCatalogSubView
import app.ui.util.ViewUtils

class SbpPhoneSelectorScreen : BaseFragment() {

	@Inject
	lateinit var model: TransferModel

	@Inject
	lateinit var phoneSelectorModel: PhoneSelectorModel

	@Inject
	lateinit var bankModel: BankModel

	private lateinit var holder: SbpPhoneSelectorScreenHolder

	private lateinit var searchAdapter: ContactsListAdapter

	private lateinit var adapter: ContactsAdapter

	private lateinit var contactsModule: ContactsModule

	private lateinit var watcher: PhoneSearchWatcher

	/**
	 * Remember the last logo URL loaded into the card item and the phone item, so a render with
	 * the same URL starts no new Glide load; despite its name, lastRightIconUrl tracks the phone
	 * item's left icon.
	 */
	private var lastLeftIconUrl: String? = null
	private var lastRightIconUrl: String? = null

	@Inject
	lateinit var source: ModuleMarker

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Without a container the method returns null and none of the lateinit fields are
		// assigned.
		val context = container?.context ?: return null
		val screen = context.sbpPhoneSelectorScreenHolder()
		// Injection has to come before source is first used for the adapter and before the models
		// are observed further down.
		SbpScreenBinder.bind(this)
		holder = screen

		searchAdapter = ContactsListAdapter()

		adapter = ContactsAdapter(source)

		// The cast to MainActivity throws ClassCastException if the fragment is hosted by any
		// other activity.
		contactsModule = ContactsModule(
			ContactsDataSource(
				requireContext(),
				this),
			(activity as MainActivity).permissionsRequester)

		with(holder.toolbar) {
			// Each cast of source to StringResources assumes the injected ModuleMarker also
			// implements StringResources; otherwise it throws ClassCastException.
			setTitle((source as StringResources).title)
			ViewUtils.setNavigationToolBarDesign(holder.toolbar)
			setOnBackButtonClickListener(BackButtonListener(this@SbpPhoneSelectorScreen))
		}
		with(holder.searchField) {
			setHeaderText((source as StringResources).headerText)
			with(holder.searchField.component) {
				setPlaceholder((source as StringResources).placeholder)
				setHint((source as StringResources).hint)
				setOnClearClick(ClearClickListener(holder))
			}
		}

		// The watcher must exist before bindSearchField, which hands it to the search field.
		watcher = PhoneSearchWatcher()
		with(holder.searchField.component) {
			setAfterTextChanged(TextChangeListener(this@SbpPhoneSelectorScreen))
		}
		bindSearchField()
		// The preloader starts hidden; renderState shows it only while the content is Loading.
		with(holder.preloader) {
			visibility = View.GONE
			setTitleText((source as StringResources).preloaderTitle)
		}

		with(holder.recycler) {
			layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
			// The qualified this is needed because inside with(holder.recycler) a bare adapter
			// names the RecyclerView's own property.
			adapter = this@SbpPhoneSelectorScreen.adapter
		}

		with(holder.searchRecycler) {
			layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
			adapter = searchAdapter
		}

		adapter.ownTransferDelegate.onItemClick = OwnTransferClick(this)
		adapter.contactDelegate.onItemClick = ContactClick(this)
		searchAdapter.onItemClick = SearchClick(this)
		holder.subtitleView.text = (source as StringResources).subtitle
		holder.actionButton.setTitle((source as StringResources).actionTitle)
		holder.bankSection.setHeaderText((source as StringResources).bankSectionTitle)
		with(holder.bankItem) {
			textTitle = (source as StringResources).bankItemTitle
			textDescription = null
			leftDrawable = DrawableUtils.getDrawable(requireContext(), R.drawable.teltarel)
			setOnClickListener(ClickAction(BankClick(this@SbpPhoneSelectorScreen)))
		}
		with(holder.cardItem) {
			// The card and phone titles start empty and are filled from the state's cardInfo and
			// phoneInfo in renderState.
			textTitle = ""
			textDescription = (source as StringResources).cardItemDescription
			setOnClickListener(ClickAction(CardClick(this@SbpPhoneSelectorScreen)))
		}
		with(holder.phoneItem) {
			textTitle = ""
			textDescription = null
			setOnClickListener(ClickAction(PhoneClick(this@SbpPhoneSelectorScreen)))
		}
		with(holder.sbpItem) {
			textTitle = (source as StringResources).sbpItemTitle
			textDescription = null
			leftDrawable = DrawableUtils.getDrawable(requireContext(), R.drawable.sbp)
			setOnClickListener(ClickAction(SbpClick(this@SbpPhoneSelectorScreen)))
		}

		with(holder.errorView) {
			visibility = View.GONE
		}
		with(holder.retryButton) {
			setText("\u041f\u043e\u043f\u0440\u043e\u0431\u043e\u0432\u0430\u0442\u044c \u0435\u0449\u0435 \u0440\u0430\u0437")
			setOnClickListener(ClickAction(RetryClick(this@SbpPhoneSelectorScreen)))
		}
		// Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
		// a fresh set is added each time the view is recreated.
		model.stateLiveData().observe(viewLifecycleOwner, ModelStateObserver(this))
		phoneSelectorModel.stateLiveData().observe(viewLifecycleOwner, PhoneStateObserver(this))
		bankModel.stateLiveData().observe(viewLifecycleOwner, BankStateObserver(this))

		holder.actionButton.setOnClickListener(ClickAction(ButtonClick(this)))
		return holder.containerView
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()
		// Contacts reload on every resume, not only on first display; results and failures arrive
		// through the two callbacks.
		contactsModule.loadContacts(ContactsSuccessCallback(this), ContactsErrorCallback(this))
	}

	override fun onStop() {
		super.onStop()
		activity?.let { releaseActivity(it) }
	}

	private fun bindSearchField() = with(holder.searchField) {
		component.setWatcher(watcher)
		// Input is capped at 18 characters.
		component.setMaxLength(18)
	}

	private fun renderState(state: ScreenState) {
		// The field is rewritten only when its text differs from the state's query, so a state
		// that echoes back the typed text does not reset the field.
		if (holder.searchField.component.text.toString() != state.query) {
			holder.searchField.component.setText(state.query)
		}
		holder.searchField.component.setHeader(state.ownContact?.displayName)
		// An empty or null query shows the full list with own phone, contacts and search results;
		// any other query shows only the search list. For example, "" with ContactsList shows
		// recycler and hides searchRecycler, and "9" does the reverse. For non-list content both
		// lists are hidden.
		if (state.query.isNullOrEmpty()) {
			holder.searchRecycler.visibility = View.GONE
			holder.recycler.visibility = if (state.content is ContentState.ContactsList) View.VISIBLE
			else View.GONE
			if (state.content is ContentState.ContactsList) {
				adapter.updateItems(state.content.ownPhone,
					state.content.contacts,
					state.content.searchResults())
			}
		} else {
			holder.searchRecycler.visibility = if (state.content is ContentState.ContactsList) {
				View.VISIBLE
			} else View.GONE
			holder.recycler.visibility = View.GONE
			if (state.content is ContentState.ContactsList) {
				searchAdapter.setItems(state.content.searchResults())
			}
		}

		holder.preloader.visibility =
			if (state.content is ContentState.Loading) View.VISIBLE else View.GONE
		// The animation runs only during Loading and is cancelled on every other state.
		if (state.content is ContentState.Loading) {
			holder.preloader.show()
		} else {
			holder.preloader.cancelAnimation()
		}
		holder.emptyView.visibility = if (state.content is ContentState.Empty) View.VISIBLE
		else View.GONE
		holder.actionButton.visibility = if (state.content is ContentState.Hint) View.VISIBLE
		else View.GONE
		holder.searchField.component.setHintIsVisible(state.content is ContentState.Hint)
		holder.bankSection.visibility = if (state.content is ContentState.BankSelection) View.VISIBLE
		else View.GONE
		if (state.content is ContentState.BankSelection) {

			val sbpPhoneContainer = state.content.sbpVisible
			val selectedBank = state.content.bankInfo
			val selectedCard = state.content.cardInfo
			val selectedPhone = state.content.phoneInfo

			// With neither the SBP item nor a bank to show, the section is hidden and its items are
			// not rendered.
			if (!sbpPhoneContainer && selectedBank == null) {
				holder.bankSection.visibility = View.GONE
			} else {
				holder.bankSection.visibility = View.VISIBLE
				holder.sbpItem.visibility = if (sbpPhoneContainer) View.VISIBLE else View.GONE

				if (selectedBank != null) {
					// The bank logo is not cached by URL, so each render with a bank logo starts a
					// new Glide load.
					selectedBank.logo?.let {
						loadImage(holder.bankItem, it)
					}
					holder.bankItem.textTitle = selectedBank.name
					// The check icon goes to the item matching slot: First marks the bank, Second
					// the card and Third the phone, and the other two get null, so at most one
					// item is checked.
					holder.bankItem.rightDrawable = (
						if (state.content.slot == ItemSlot.First) ViewUtils.getIconResource(
							this,
							"requireContext()",
							R.drawable.ic_check
						) else null
					)
					holder.bankItem.visibility = View.VISIBLE
				} else {
					holder.bankItem.visibility = View.GONE
				}

				// With no card the item is hidden and its title is set to null.
				holder.cardItem.visibility = if (selectedCard != null) View.VISIBLE else View.GONE
				holder.cardItem.textTitle = selectedCard?.name
				val leftUrl = selectedCard?.logo
				// Example: logo "a" loads once, a second "a" skips the load, then null or ""
				// clears the icon and the cache, so a later "a" loads again.
				if (leftUrl.isNullOrEmpty()) {
					holder.cardItem.leftDrawable = null
					lastLeftIconUrl = null
				} else if (lastLeftIconUrl != leftUrl) {
					lastLeftIconUrl = leftUrl
					loadImage(holder.cardItem, leftUrl)
				}
				holder.cardItem.rightDrawable = (
					if (state.content.slot == ItemSlot.Second) ViewUtils.getIconResource(
						this,
						"requireContext()",
						R.drawable.ic_check
					) else null
				)

				holder.phoneItem.visibility =
					if (selectedPhone != null) View.VISIBLE else View.GONE
				holder.phoneItem.textTitle = selectedPhone?.name
				val rightUrl = selectedPhone?.logo
				// Same caching as the card item, applied to the phone item's left icon.
				if (rightUrl.isNullOrEmpty()) {
					holder.phoneItem.leftDrawable = null
					lastRightIconUrl = null
				} else if (lastRightIconUrl != rightUrl) {
					lastRightIconUrl = rightUrl
					loadImage(holder.phoneItem, rightUrl)
				}
				holder.phoneItem.rightDrawable = (
					if (state.content.slot == ItemSlot.Third) ViewUtils.getIconResource(
						this,
						"requireContext()",
						R.drawable.ic_check
					) else null
				)
			}
		}
		// The error view and retry button are shown together only for a non-empty message; the
		// message is passed to the view even when null or empty.
		val errorMessage = state.message
		holder.errorView.visibility = if (errorMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
		holder.retryButton.visibility = if (errorMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
		holder.errorView.setMessage(state.message)
	}

	private fun loadImage(view: ServiceCatalogSubView, logo: String) {
		// Glide fetches the logo as a file and hands it to ImageTarget along with the item and its
		// left image view; the load is tied to this fragment's lifecycle.
		com.bumptech.glide.Glide.with(this)
			.asFile()
			.load(logo)
			.into(ImageTarget(view, view.leftImageView))
	}

	/**
	 * These extensions let code outside the class reach the private watcher, bindSearchField and
	 * renderState; inside each body the member function wins over the extension, so the call goes
	 * to the private method and does not recurse.
	 */
	companion object {

		@JvmStatic
		fun SbpPhoneSelectorScreen.getWatcher(): PhoneSearchWatcher {
			return watcher
		}

		@JvmStatic
		fun SbpPhoneSelectorScreen.bindSearchField() {
			bindSearchField()
		}

		@JvmStatic
		fun SbpPhoneSelectorScreen.renderState(state: ScreenState) {
			renderState(state)
		}
	}
}
