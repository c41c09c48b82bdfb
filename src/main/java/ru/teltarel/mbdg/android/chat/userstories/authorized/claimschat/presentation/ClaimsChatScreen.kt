/*
 * Shows a claims chat as a fragment. The layout's views are kept in a holder, and one adapter is
 * assembled from four sections: load, error, chat and inactive. Every state emitted by the model's
 * LiveData is rendered into the toolbar title, section visibility, a warning info box and a
 * full-screen progress dialog. ClaimsChatInjector.bind runs at the end of onCreateView, and the
 * @Inject fields are first read in onViewCreated, which creates the dialogs, binders and
 * observers. Retries start from the repeat button, from the error section through a confirmation
 * dialog, or per file item through the permission acquirer.
 */
package ru.teltarel.mbdg.android.chat.userstories.authorized.claimschat.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import app.config.PermissionSettings
import app.config.ScreenSource
import ru.teltarel.mbdg.android.base.BaseFragment
import app.bottomsheet.BottomSheetFactory
import mobile.bank.client.app.permissions.runtime.registry.PermissionRegistryHolder
import app.bank.mobile.core.chat.userstories.authorized.claimschat.ClaimsChatInjector
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.ClaimsChatHolder
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.ClaimsChatModel
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.ClaimsChatState
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.ConfirmStateKind
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.PermissionAcquire
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders.ChatBinder
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders.ClaimsChatDecoration
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders.ClaimsChatAdapter as DataBinder
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders.ErrorBinder
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders.InactiveBinder
import app.bank.mobile.core.chat.userstories.authorized.claimschat.presentation.binders.LoadBinder
import claims.chat.model.ClaimsChatItemFile as FileChatItem
import ru.teltarel.mbdg.android.dialogs.FullscreenDialog
import ru.teltarel.mbdg.android.dialogs.FullscreenProgressDialog
import app.config.extensions.applyTranslucentDarkBars
import app.core.mobile.android.graphics.getDrawable
import viewutil.setRightDrawable as setRightDrawableRes
import viewutil.tint
import app.config.progress.ProgressView2
import app.subscription.view.subscriptionDeleteDialogView
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import viewutil.setVisible
import app.bank.mobile.core.ui.util.android.view.ext.setupToolbar
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme as ColorScheme
import viewutil.dpToPx
import viewutil.getColorFromResource
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class ClaimsChatScreen : BaseFragment() {

    @Inject
    lateinit var model: ClaimsChatModel

    @Inject
    lateinit var source: ScreenSource

    @Inject
    lateinit var permissionSettings: PermissionSettings

    private lateinit var holder: ClaimsChatHolder

    /**
     * Created lazily on first use: either when onViewCreated binds permissionAcquire to it or when
     * a permission result is forwarded to it.
     */
    private val permissionDelegate by lazy {
        PermissionRegistryHolder(this)
    }

    /**
     * Hands every runtime permission result to the registry, which reports back to whatever was
     * bound to it in onViewCreated.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private lateinit var chatBinder: ChatBinder
    private lateinit var errorBinder: ErrorBinder
    private lateinit var loadBinder: LoadBinder
    private lateinit var inactiveBinder: InactiveBinder

    private lateinit var progressDialog: Dialog
    private lateinit var progressView: ProgressView2
    /**
     * Nullable so that onDestroyView can drop it; every later access goes through ?. and does
     * nothing once it is null.
     */
    private var fullscreenDialog: Dialog? = null
    private lateinit var permissionAcquire: PermissionAcquire

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.claims_chat_screen,
            container,
            false
        )
        // The holder keeps the toolbar, list, info box and repeat view that renderState and the
        // listeners use later.
        holder = ClaimsChatHolder(view = view,
            toolbar = view.findViewById(R.id.navigationBarViewId),
            recycler = view.findViewById(R.id.recyclerViewId),
            infobox = view.findViewById(R.id.errorInfoBoxId),
            repeat = view.findViewById(R.id.repeatViewId))
        holder.toolbar.setDesign(ColorScheme())
        holder.toolbar.setBackButtonDrawable(
                view.getDrawable(R.drawable.ic_navigation_primary_left)
        )
        holder.apply {
            repeat.isAllCaps = true
            repeat.setTextColor(view.context.getColorFromResource(R.attr.colorTrend))
            repeat.setRightDrawableRes(view.getDrawable(R.drawable.ic_operation_repeat_small_white))
            // 14 dp of space separates the repeat text from its right-hand icon.
            repeat.compoundDrawablePadding = view.context.dpToPx(14)
            // The info box stays hidden until renderState receives a Message state.
            infobox.setVisible(false)
            val icon = view.getDrawable(
                R.drawable.ic_product_info_white
            )
            // The info icon is tinted with the theme's warning colour before it is set on the info
            // box.
            icon.tint(
                view.context.getColorFromResource(
                    R.attr.uiColorWarning
                )
            )
            infobox.setIconDrawable(icon)
        }
        activity?.setupToolbar()

        // Binding happens after the holder is assigned, and before onViewCreated reads model,
        // source or permissionSettings.
        ClaimsChatInjector.bind(this)

        return holder.view
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must exist before chatBinder.onRetry is set, because that callback calls request on it.
        permissionAcquire = PermissionAcquire()
        permissionDelegate.bind(permissionAcquire)
        holder.repeat.text = source.repeatText
        fullscreenDialog = FullscreenDialog(requireContext(), R.style.Teltarel_Fullscreen)
        progressView = BottomSheetFactory.create(
            holder.view.context,
            source.icon
        )
        progressView.setLogoStyle(3)
        progressDialog = FullscreenProgressDialog(
            holder.view.context,
            R.style.Teltarel_Fullscreen
        ).apply {
            // The progress dialog can't be closed by the user; it only closes through
            // hideProgress, which the dismiss listener also calls.
            setCancelable(false)
            setContentView(progressView)
            setOnDismissListener {
                hideProgress()
            }
        }

        // All four binders share this one adapter, and their array order (load, error, chat,
        // inactive) is the order they are added in.
        val binder = DataBinder()
        chatBinder =
            ChatBinder(binder)
        errorBinder = ErrorBinder(
            binder,
            source
        )
        loadBinder = LoadBinder(
            binder,
            source
        )
        inactiveBinder =
            InactiveBinder(binder, source)
        val binders = arrayOf(
            loadBinder,
            errorBinder,
            chatBinder,
            inactiveBinder
        )
        binder.apply {
            // the chat binder's position counts the binders that are already in the adapter
            binders.forEachIndexed { index, dataBinder ->
                if (dataBinder is ChatBinder) {
                    // With an empty items list, the chat binder at index 2 gets chatPosition = 0 +
                    // 2 = 2.
                    chatPosition = items.size + index
                }
            }
            items.addAll(binders)
        }
        // Decoration is added before the adapter is attached.
        holder.recycler.addItemDecoration(
            ClaimsChatDecoration()
        )
        holder.recycler.adapter = binder
        // Retrying from the error section does not call the model directly; it first opens the
        // confirmation dialog.
        errorBinder.onRetry = {
            showErrorDialog()
        }
        // A failed file item is retried through permissionAcquire, which is given a lambda that
        // calls model.retry with that item.
        chatBinder.onRetry = { item ->
            permissionAcquire.request(retryAction(item))
        }
        // The repeat button retries the whole chat, using the model's retry without an item.
        holder.repeat.setOnClickListener {
            model.retry()
        }
        holder.toolbar.setOnBackButtonClickListener {
            requireActivity().onBackPressed()
        }

        model.apply {
            // Five of the observed streams feed the same renderState, so the most recent emission
            // from any of them sets the whole screen.
            titleLiveData.observe(viewLifecycleOwner) {
                renderState(it)
            }
            stateLiveData.observe(viewLifecycleOwner) {
                renderState(it)
            }
            messagesLiveData.observe(viewLifecycleOwner) {
                renderState(it)
            }
            // The paged list bypasses renderState and goes straight to the chat section's list.
            pagedList.observe(viewLifecycleOwner) { chatBinder.submitList(it) }
            errorLiveData.observe(viewLifecycleOwner) {
                renderState(it)
            }
            loadingLiveData.observe(viewLifecycleOwner) {
                renderState(it)
            }
        }
    }

    override fun onDestroyView() {
        // The check is needed because progressDialog is only assigned in onViewCreated, which may
        // not have run.
        if (::progressDialog.isInitialized) {
            progressDialog.dismiss()
        }
        fullscreenDialog?.dismiss()
        fullscreenDialog = null
        super.onDestroyView()
    }

    /**
     * Each call sets the title, the error and load visibility, the info box and the progress
     * dialog from state.kind. Example: an Error kind sets the error message, shows the error
     * section, hides the load section and info box, and dismisses progress. inactiveBinder.visible
     * only changes on an Inactive kind; otherwise it keeps its last value.
     */
    private fun renderState(state: ClaimsChatState) {
        holder.toolbar.setTitle(state.title)

        when (state.kind) {
            ConfirmStateKind.Inactive -> {
                // The inactive section is shown only when the state is not the first one.
                inactiveBinder.visible = state.isFirst.not()
            }
            is ConfirmStateKind.Error -> {
                errorBinder.message = state.kind.message
            }
            else -> {
            }
        }

        val isError = state.kind is ConfirmStateKind.Error
        val isLoading = state.kind is ConfirmStateKind.Loading

        errorBinder.visible = isError
        loadBinder.visible = isLoading

        when (state.kind) {
            is ConfirmStateKind.Message -> {
                holder.infobox.setMessage(state.kind.message)
                holder.infobox.setVisible(true)
                holder.repeat.setVisible(true)
            }
            else -> {
                holder.infobox.setVisible(false)
                holder.repeat.setVisible(false)
            }
        }

        // If the dialog is already showing, repeated Progress states neither show it again nor
        // restart the progress view. The keyboard is hidden before it appears.
        if (state.kind == ConfirmStateKind.Progress) {
            if (progressDialog.isShowing.not()) {
                holder.view.hideKeyboard()
                progressDialog.show()
                progressView.start()
            }
        } else {
            // Any kind other than Progress closes the dialog.
            hideProgress()
        }
    }

    /**
     * The returned lambda captures the item, so the retry runs later for exactly that file.
     */
    private fun retryAction(item: FileChatItem): () -> Unit = {
        model.retry(item)
    }

    private fun hideProgress() {
        progressDialog.dismiss()
    }

    /**
     * Closes progress and any earlier dialog content first, then builds a new dialog view each
     * time and places it in the reused fullscreenDialog. All texts come from source.
     */
    private fun showErrorDialog() {
        hideProgress()
        fullscreenDialog?.dismiss()
        val dialog = requireContext().subscriptionDeleteDialogView()
        dialog.run {
            title.text = source.title()
            text.text = source.text()
            positiveButton.setTitle(source.positiveTitle())
            negativeButton.setTitle(source.negativeTitle())
            // The positive button closes the dialog and starts a retry; the negative one only closes it.
            positiveButton.setOnClickListener {
                fullscreenDialog?.dismiss()
                model.retry()
            }
            negativeButton.setOnClickListener {
                fullscreenDialog?.dismiss()
            }
        }
        fullscreenDialog?.setContentView(dialog.view)
        // Unlike the progress dialog, this one can be closed by the user without choosing a
        // button.
        fullscreenDialog?.setCancelable(true)
        fullscreenDialog?.show()
        // The bar styling is applied after show.
        fullscreenDialog?.applyTranslucentDarkBars()
    }
}
