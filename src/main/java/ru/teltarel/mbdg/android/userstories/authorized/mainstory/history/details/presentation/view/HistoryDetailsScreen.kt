/*
 * Shows the details of one history entry, identified by the "uid" fragment argument, inside a
 * styled bottom sheet. onCreateView inflates the layout, collects its views into a ScreenHolder
 * and hands the screen to bind. onViewCreated builds one ListBinderAdapter shared by a binder per
 * section and styles the preloader and error views. It then observes model.state, calls
 * showDetails and creates the full-screen progress dialog. Every ScreenState goes to render, which
 * switches view visibility per ViewState and, on Loaded, fills the binders and tells the adapter
 * which sections to add or remove.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.history.details.presentation.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.bottomsheet.BaseBottomSheet
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import app.config.ui.StyledBottomSheetDialog
import app.common.binder.ListBinderAdapter
import app.chronology.details.flow.bind
import app.chronology.details.model.ActionTextModel
import app.chronology.details.model.SimpleTextModel
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.ActionsCallback
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.AlertBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.AnimateRunnable
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.BonusBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.CancelClickListener
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.CommentBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.ExtraBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.HeaderBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.HideProgressRunnable
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.InfoBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.InfoHeaderBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.RepeatClickListener
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.RetryAction
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.ScreenHolder
import app.chronology.details.flow.state.ScreenState
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.ShowLoadingRunnable
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.ShowProgressRunnable
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.SpacingDecoration
import ru.bank.mobile.android.userstories.authorized.mainstory.history.details.presentation.view.StateObserver
import app.chronology.details.flow.state.ViewState
import app.history.details.adapter.AccountBinder
import app.history.details.adapter.AccountItemDelegate
import app.history.details.adapter.CardItemDelegate
import app.history.details.adapter.CardsItemDelegate
import app.history.details.presentation.HistoryDetailsViewModel
import app.productinfo.binders.ActionsBinder
import ru.bank.mobile.android.userstories.authorized.mainstory.products.presentation.view.createModalSearchCancelablePreloaderView
import app.payments.uin.search.viewmodel.CancelableProgressView
import app.mobile.client.core.features.shared.ui.dialog.style.applyBottomSheetStyle
import app.cards.mapping.SystemBarStyles
import viewutil.drawable as getIcon
import app.mobile.client.core.utils.setRightDrawableIntrinsic
import viewutil.tint
import palette.DarkPalette
import ru.teltarel.android.beta.R
import ui.kit.core.util.ViewUtils

import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import lib.ui.kit.widget.binding.setDesign

/**
 * State lives in lateinit fields. The binders are created only in onViewCreated, so render must
 * not run before onViewCreated has assigned them.
 */
class HistoryDetailsScreen : BaseBottomSheet() {

    /**
     * Read in onViewCreated for state and showDetails, and in render for mapActions. It is not
     * assigned here, so it must be set before onViewCreated runs.
     */
    lateinit var model: HistoryDetailsViewModel

    /**
     * Assigned in onCreateDialog and returned from it as the dialog the framework shows.
     */
    private lateinit var dialog: BottomSheetDialog

    /**
     * A non-cancelable full-screen dialog that hosts cancelableProgressView during the Progress
     * state. It is created at the end of onViewCreated.
     */
    lateinit var progressDialog: Dialog

    lateinit var cancelableProgressView: CancelableProgressView

    /**
     * Assigned in onCreateView. Every later method reaches the views through it.
     */
    lateinit var holder: ScreenHolder

    /**
     * Cast to StringResources in three places in onViewCreated, so the object assigned here must
     * implement that type or a ClassCastException is thrown.
     */
    lateinit var source: ModuleMarker

    /**
     * This and the binders below all share one adapter. Each binder is notified with position 0,
     * relative to itself.
     */
    lateinit var header: HeaderBinder

    private lateinit var comment: CommentBinder

    private lateinit var cardBinder: CardItemDelegate

    private lateinit var cardsBinder: CardsItemDelegate

    private lateinit var accountBinder: AccountBinder

    private lateinit var accountsBinder: AccountItemDelegate

    private lateinit var infoHeader: InfoHeaderBinder

    private lateinit var info: InfoBinder

    private lateinit var bonus: BonusBinder

    private lateinit var alert: AlertBinder

    private lateinit var actions: ActionsBinder

    /**
     * Read from the arguments on every access. It throws when there are no arguments or the key is
     * absent.
     */
    val uid: String
        get() = arguments?.getString("uid")
                ?: throw IllegalStateException("Not found value by key: uid")

    /**
     * Shared by the Error and Loaded branches of render, so the preloader is stopped as well as
     * hidden.
     */
    fun hidePreloader() {
        holder.preloaderView.visibility = View.GONE
        holder.preloaderView.cancelAnimation()
    }

    /**
     * The Progress and HideProgress branches touch only the progress dialog, so the list, error
     * and preloader views keep whatever visibility the previous state gave them. The Initial
     * branch leaves the preloader as it was.
     */
    fun render(state: ScreenState) {
        when (val viewState = state.viewState) {
            ViewState.Initial -> {
                holder.errorInfoBox.visibility = View.GONE
                holder.repeatView.visibility = View.GONE
                holder.recyclerView.visibility = View.GONE
            }
            ViewState.Loading -> {
                holder.errorInfoBox.visibility = View.GONE
                holder.repeatView.visibility = View.GONE
                holder.recyclerView.visibility = View.GONE
                holder.preloaderView.visibility = View.VISIBLE
                // Posting defers the runnable until the view's message queue runs it, after the
                // visibility change has been queued for layout.
                holder.preloaderView.post(ShowLoadingRunnable(this))
            }
            ViewState.Error -> {
                holder.errorInfoBox.visibility = View.VISIBLE
                holder.repeatView.visibility = View.VISIBLE
                holder.recyclerView.visibility = View.GONE
                hidePreloader()
            }
            ViewState.Progress -> {
                // The same view is set as content on every Progress state.
                progressDialog.setContentView(cancelableProgressView)
                progressDialog.show()
                SystemBarStyles.applyLightBars(progressDialog)
                cancelableProgressView.post(ShowProgressRunnable(this))
            }
            ViewState.HideProgress -> {
                // The runnable is queued on the view before the dialog is dismissed.
                cancelableProgressView.post(HideProgressRunnable(this))
                progressDialog.dismiss()
            }
            is ViewState.Loaded -> {
                holder.recyclerView.visibility = View.VISIBLE
                hidePreloader()

                // This local shadows the model field, which is why the actions line further down
                // uses this.model.
                val model = viewState.model

                header.header = model.header
                header.update()

                comment.message = model.message
                // A null message removes the comment section; any other value refreshes it.
                when {
                    comment.message == null -> comment.adapter.notifyBinderRemoved(comment, 0)
                    else -> comment.adapter.notifyBinderChanged(comment, 0)
                }

                // Both sides are cards
                val details = model.instruments?.takeIf {
                    it.source is ActionTextModel && it.target is ActionTextModel
                }
                // cardsBinder gets a value only when both sides are ActionTextModel. Otherwise its
                // section is removed.
                cardsBinder.model = details
                when (details) {
                    null -> cardsBinder.adapter.notifyBinderRemoved(cardsBinder, 0)
                    else -> cardsBinder.adapter.notifyBinderChanged(cardsBinder, 0)
                }

                // Both sides are accounts
                val detailsTemplate = model.instruments?.takeIf {
                    it.source is SimpleTextModel && it.target is SimpleTextModel
                }
                accountsBinder.details = detailsTemplate
                when (detailsTemplate) {
                    null -> accountsBinder.adapter.notifyBinderRemoved(accountsBinder, 0)
                    else -> accountsBinder.adapter.notifyBinderChanged(accountsBinder, 0)
                }

                // A single card is shown only when one of the sides is missing
                cardBinder.model = model.instruments?.let { m ->
                    if (m.source != null && m.target != null) {
                        // Worked example: a card source with an account target has both sides
                        // non-null, so this is null. Neither cardsBinder nor accountsBinder
                        // matched that mixed pair either, so no instrument section is shown for
                        // it. With a null target and a card source, the card is used.
                        null
                    } else {
                        ((m.source as? ActionTextModel) ?: (m.target as? ActionTextModel))
                    }
                }
                // The branch is chosen on the value just assigned, so a null instruments value
                // also removes the single-card section.
                when (cardBinder.model) {
                    null -> cardBinder.adapter.notifyBinderRemoved(cardBinder, 0)
                    else -> cardBinder.adapter.notifyBinderChanged(cardBinder, 0)
                }

                // A single account is shown only when one of the sides is missing
                accountBinder.model = model.instruments?.let { m ->
                    if (m.source != null && m.target != null) {
                        // Same rule as the single card: when both sides are present, no single
                        // account is shown.
                        null
                    } else {
                        ((m.source as? SimpleTextModel) ?: (m.target as? SimpleTextModel))
                    }
                }
                when (accountBinder.model) {
                    null -> accountBinder.adapter.notifyBinderRemoved(accountBinder, 0)
                    else -> accountBinder.adapter.notifyBinderChanged(accountBinder, 0)
                }

                // The header is visible only for a non-empty info list. An empty list removes the
                // header section, while InfoBinder still receives the empty list.
                info.setItems(model.info)
                infoHeader.visible = model.info.isNotEmpty()
                when (infoHeader.visible) {
                    true -> infoHeader.adapter.notifyBinderChanged(infoHeader, 0)
                    else -> infoHeader.adapter.notifyBinderRemoved(infoHeader, 0)
                }

                // Unlike most sections, bonus is refreshed through its own update call rather than
                // through a notify on the adapter.
                bonus.model = model.bonus
                bonus.update()

                alert.setAlert(model.alert)

                // Here this.model is the view model field, not the local state model. The view
                // model converts the state's actions before they reach the binder.
                actions.setItems(this.model.mapActions(model.actions))

                // Posted only after every binder has been updated for this state.
                holder.container.post(AnimateRunnable(this))
            }
            is ViewState.OutOfMemory -> {
                // context is null once the fragment is detached, and in that case the toast is
                // skipped.
                context?.let { context ->
                    ViewUtils.showToast(context, "Недостаточно места в памяти устройства")
                }
            }
        }
    }

    /**
     * The dialog is stored in the field before being returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        dialog = StyledBottomSheetDialog(
            requireContext(),
            R.style.Teltarel_Design_BottomSheetDialog
        ).apply {
            applyBottomSheetStyle()
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.history_details_screen, container, false)

        val containerView: View = view.findViewById(R.id.containerId)
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerViewId)
        val preloaderView: BankPreloaderView = view.findViewById(R.id.preloaderViewId)
        val errorInfoBox: ErrorInfobox = view.findViewById(R.id.errorInfoBoxId)
        val repeatView: TextView = view.findViewById(R.id.repeatViewId)

        holder = ScreenHolder(
            view = view,
            container = containerView,
            recyclerView = recyclerView,
            preloaderView = preloaderView,
            errorInfoBox = errorInfoBox,
            repeatView = repeatView
        )

        // holder is assigned just before this call, so it is already initialized when bind
        // receives the screen.
        bind(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The first argument is 6 dp converted to pixels, for example 6 × 3 = 18 px at density 3.
        ViewUtils.applyBackground(
            holder.container,
            ViewUtils.createBackground(
                requireActivity().resources.displayMetrics.density * 6,
                ViewUtils.getColorFromAttr(holder.view.context, R.attr.backgroundColorWhite)
            )
        )
        // One adapter backs the whole list. The order passed to addBinders sets the order of
        // sections, so alert comes before infoHeader even though it is created after it.
        val adapter = ListBinderAdapter()
        header = HeaderBinder(adapter, Glide.with(this))
        comment = CommentBinder(adapter, (source as StringResources).commentTitle)
        // ExtraBinder is kept only as a local. render never updates it, so its section shows
        // whatever it holds from creation.
        val image = ExtraBinder(adapter)
        cardBinder = CardItemDelegate(adapter)
        cardsBinder = CardsItemDelegate(adapter)
        accountBinder = AccountBinder(adapter)
        accountsBinder = AccountItemDelegate(adapter)
        infoHeader = InfoHeaderBinder(adapter, (source as StringResources).infoHeaderTitle)
        info = InfoBinder(adapter)
        bonus = BonusBinder(adapter, source)
        alert = AlertBinder(adapter)
        actions = ActionsBinder(adapter, 0)
        adapter.addBinders(
            header,
            comment,
            image,
            cardBinder,
            cardsBinder,
            accountBinder,
            accountsBinder,
            alert,
            infoHeader,
            info,
            bonus,
            actions
        )

        // The adapter is attached before the observer below, so a state delivered during observe
        // already finds the binders in place.
        holder.recyclerView.adapter = adapter

        holder.recyclerView.addItemDecoration(SpacingDecoration())

        // Clicks on action items are routed back to this screen through the callback.
        actions.onActionClick = ActionsCallback(this)

        holder.preloaderView.style = 0
        holder.preloaderView.titleView.setTextColor(
            ViewUtils.getColorFromAttr(holder.view.context, R.attr.textColorPrimary)
        )
        holder.preloaderView.setTitleText("Загружаем данные")

        holder.errorInfoBox.setMessage("Не удалось загрузить данные")
        holder.errorInfoBox.setDesign(DarkPalette())

        holder.errorInfoBox.setIconDrawable(
            holder.view.getIcon(R.drawable.ic_info).apply {
                tint(ViewUtils.getColorFromAttr(holder.view.context, R.attr.uiColorWarning))
            }
        )

        // The third cast of source to StringResources, which supplies the retry label.
        holder.repeatView.text = (source as StringResources).repeatText

        val repeatViewDrawable = holder.view.getIcon(R.drawable.ic_operation_repeat_small).apply {
            tint(ViewUtils.getColorFromAttr(holder.view.context, R.attr.uiOnWhiteNavigation))
        }
        holder.repeatView.setRightDrawableIntrinsic(repeatViewDrawable)
        // The retry click is wrapped as a RetryAction bound to this screen.
        holder.repeatView.setOnClickListener(RepeatClickListener(RetryAction(this)))

        // Using viewLifecycleOwner removes the observer when the view is destroyed, so render
        // never runs against a dead holder.
        model.state.observe(viewLifecycleOwner, StateObserver(this))

        // Loading is requested only after the observer is attached.
        model.showDetails()

        progressDialog = FullscreenDialog(
            holder.view.context,
            R.style.Teltarel_Fullscreen
        )
        // Back presses and outside touches cannot close it, so it closes only through dismiss
        // calls such as HideProgress and onDestroyView.
        progressDialog.setCancelable(false)

        cancelableProgressView = holder.view.context.createModalSearchCancelablePreloaderView()
        cancelableProgressView.setTitle("Загружаем квитанцию")
        cancelableProgressView.setButtonText("Отменить загрузку и вернуться")
        cancelableProgressView.setDescription("Обратите внимание, что загрузка квитанции может занять до одной минуты. Вы можете отменить загрузку и вернуться позже")
        // The cancel button is handled by a listener bound to this screen.
        cancelableProgressView.setOnButtonClick(CancelClickListener(this))
    }

    override fun onDestroyView() {
        // progressDialog is assigned late in onViewCreated. This check prevents an
        // UninitializedPropertyAccessException if the view is destroyed before that point.
        // Dismissing here keeps a shown dialog's window from outliving the view.
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
        super.onDestroyView()
    }

}
