/*
 * Runs the selfie step of an unblock flow. onCreateView inflates the layout into a
 * MakeSelfieHolder, takes dependencies from the Koin-provided AppComponent, and builds a view
 * model for the event id passed in the arguments. onViewCreated then sets texts and click
 * handlers, and registers a CameraPicker with the activity-result and permission handlers. After
 * that, the view model's state LiveData drives renderState, which switches between progress, pick
 * controls, order content and an error sheet. onCreateView must run before onViewCreated, because
 * it assigns holder, source and model, which the later code and localized() read.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.photo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import app.bank.client.kit.toolbar.navigation.designs.WhiteNavigationDesign
import app.config.PermissionSettings
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.bank.client.mobile.dialogs.ErrorSheet
import app.bank.client.mobile.platform.permissions.request.PermissionsHandler
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils
import app.unblock.audit.unblockModule
import app.unblock.audit.UnblockInfoSource
import app.bank.client.mobile.stories.unauthorized.unblock.photo.CameraPicker
import app.bank.client.mobile.stories.unauthorized.unblock.photo.ErrorState
import app.bank.client.mobile.stories.unauthorized.unblock.photo.LoadingState
import app.bank.client.mobile.stories.unauthorized.unblock.photo.MakeSelfieHolder
import app.bank.client.mobile.stories.unauthorized.unblock.photo.MakeSelfieViewModel
import app.bank.client.mobile.stories.unauthorized.unblock.photo.MakeSelfieViewModelFactory
import app.bank.client.mobile.stories.unauthorized.unblock.photo.OrderExistsState
import app.bank.client.mobile.stories.unauthorized.unblock.photo.ProcessingState
import app.bank.client.mobile.stories.unauthorized.unblock.photo.ReadyState
import app.bank.client.mobile.stories.unauthorized.unblock.photo.SelfieState
import app.bank.client.mobile.ui.BottomSheetUtils
import app.cards.mapping.DrawableUtils
import common.android.activity.result.ActivityResultHandler
import app.mobile.client.design.components.button.ButtonStyles
import org.koin.android.ext.android.getKoin
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class MakeSelfieScreen : BaseFragment() {

    lateinit var permissionSettings: PermissionSettings
    /**
     * Both model and source are assigned only in onCreateView, so reading either one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var model: MakeSelfieViewModel
    lateinit var source: UnblockInfoSource
    private lateinit var holder: MakeSelfieHolder
    private lateinit var cameraPicker: CameraPicker

    /**
     * Lazy, so each handler is built once on first use and stays bound to this fragment instance.
     */
    private val activityResultHandler: ActivityResultHandler by lazy { ActivityResultHandler(this) }
    private val permissionsHandler: PermissionsHandler by lazy { PermissionsHandler(this) }

    fun hideProgress() {
        holder.progress.hide()
    }

    /**
     * The result goes to activityResultHandler, which passes it on to whatever was registered with
     * it, here the cameraPicker from onViewCreated.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        permissionsHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.make_selfie_screen, container, false).also { screenRoot ->
            holder = MakeSelfieHolder(
                screenRoot.findViewById(R.id.navigationBar),
                screenRoot.findViewById(R.id.progress),
                screenRoot.findViewById(R.id.pickContainer),
                screenRoot.findViewById(R.id.title),
                screenRoot.findViewById(R.id.description),
                screenRoot.findViewById(R.id.pickPhotoAction),
                screenRoot.findViewById(R.id.orderContent),
                screenRoot.findViewById(R.id.orderIcon),
                screenRoot.findViewById(R.id.orderTitle),
                screenRoot.findViewById(R.id.orderDescription),
                screenRoot.findViewById(R.id.orderExit),
                ErrorSheet(screenRoot.context)
            )
            // This argument is required. If it is absent, error() throws IllegalStateException. If
            // it holds a non-String value, the cast throws. For example, arguments built with
            // CreateArguments("42") give eventId "42".
            val eventId = arguments?.get(EVENT_ID_KEY) as String?
                ?: error("Required argument $EVENT_ID_KEY not found.")
            val component = getKoin().get<AppComponent>()
            // The cast fails with ClassCastException if the bound AppComponent is any other
            // implementation.
            val componentImpl = component as AppComponentImpl
            permissionSettings = componentImpl.permissionSettings
            source = componentImpl.unblockModule.source
            // The factory runs only when this fragment has no view model yet. A model kept across
            // a configuration change therefore keeps the eventId it was first created with.
            model = ViewModelProviders.of(this, MakeSelfieViewModelFactory(this, component, eventId))
                .get(MakeSelfieViewModel::class.java)
            model.attach(this)
            activity?.let { ViewUtils.updateNavigationWhite(it) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.navigationBar.apply {
            setTitle(localized("Unblock.Prompt.Header"))
            setBackButtonDrawable(DrawableUtils.getDrawable(view.context, R.drawable.ic_navigation_primary_left))
            setDesign(WhiteNavigationDesign())
            // The toolbar back button only pops the back stack. The system back press (see the
            // callback below) closes the whole unblock flow instead.
            setOnBackButtonClickListener { view.findNavController().popBackStack() }
        }
        holder.progress.setMode(1)
        holder.title.text = localized("Unblock.MakeSelfie.Title")
        holder.description.text = localized("Unblock.MakeSelfie.Description")
        holder.pickPhotoAction.apply {
            ButtonStyles.applyPrimary(this)
            title = localized("Unblock.Prompt.Action.Camera")
            setOnClickListener { takeSelfie() }
        }
        holder.orderTitle.text = localized("Unblock.MakeSelfie.OrderExists.Title")
        holder.orderDescription.text = localized("Unblock.MakeSelfie.OrderExists.Description")
        holder.orderExit.apply {
            ButtonStyles.applySecondary(this)
            title = localized("Unblock.Result.Action.Later")
            setOnClickListener { closeUnblock() }
        }
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and cannot fire against a stale holder.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) { closeUnblock() }

        // CameraPicker needs the model, so it is created here, after onCreateView has assigned it.
        // Registering it lets both handlers route camera results and permission replies to it.
        cameraPicker = CameraPicker(model)
        activityResultHandler.register(cameraPicker)
        permissionsHandler.register(cameraPicker)

        holder.errorSheet.apply {
            // The localized text is converted with toString() because these setters take plain
            // Strings.
            setErrorTitle(localized("Unblock.MakeSelfie.Error.Title").toString())
            setErrorDescription(localized("Unblock.MakeSelfie.Error.Description").toString())
            setHint(localized("Unblock.MakeSelfie.Error.Hint").toString())
            setRetryText(localized("Unblock.MakeSelfie.Error.Action.Retry").toString())
            setBackText(localized("Unblock.MakeSelfie.Error.Action.Back").toString())
            // Retry goes through the same permission request as the main camera button.
            onRetryClick = { takeSelfie() }
            onBackClick = { closeUnblock() }
        }

        model.state.observe(viewLifecycleOwner, Observer { renderState(it) })
        // The event payload is ignored: every emission closes the unblock flow.
        model.events.observe(viewLifecycleOwner, Observer { closeUnblock() })
    }

    private fun closeUnblock() {
        ViewUtils.closeUnblock(requireActivity())
    }

    private fun takeSelfie() {
        // The permission result comes back through onRequestPermissionsResult, then
        // permissionsHandler, to cameraPicker, which then drives the camera and the model.
        cameraPicker.permissionManager.request()
    }

    private fun renderState(state: SelfieState) {
        // LoadingState and ProcessingState differ only in the progress message. Every other branch
        // hides progress first and then sets the visibility of the navigation bar, pick container
        // and order content.
        when (state) {
            is LoadingState -> showProgress(localized("Unblock.MakeSelfie.Progress.Loading"))
            is ProcessingState -> showProgress(localized("Unblock.MakeSelfie.Progress.Processing"))
            is ErrorState -> {
                // The error branch hides both content areas, so only the error sheet is visible.
                // The sheet is shown and fully expanded.
                hideProgress()
                ViewUtils.setVisible(holder.navigationBar, true)
                ViewUtils.setVisible(holder.pickContainer, false)
                ViewUtils.setVisible(holder.orderContent, false)
                holder.errorSheet.show()
                BottomSheetUtils.expand(holder.errorSheet)
            }
            is ReadyState -> {
                hideProgress()
                ViewUtils.setVisible(holder.navigationBar, true)
                ViewUtils.setVisible(holder.pickContainer, true)
                ViewUtils.setVisible(holder.orderContent, false)
            }
            is OrderExistsState -> {
                hideProgress()
                // When an order already exists, the navigation bar is hidden, so the user can
                // leave only through orderExit or system back, and both close the flow.
                ViewUtils.setVisible(holder.navigationBar, false)
                ViewUtils.setVisible(holder.pickContainer, false)
                ViewUtils.setVisible(holder.orderContent, true)
            }
        }
    }

    /**
     * Besides showing the progress message, this keeps the navigation bar visible and hides both
     * content areas. This way a later state never finds stale controls left on screen.
     */
    fun showProgress(text: CharSequence) {
        holder.progress.apply {
            setMessage(text.toString())
            show()
        }
        ViewUtils.setVisible(holder.navigationBar, true)
        ViewUtils.setVisible(holder.pickContainer, false)
        ViewUtils.setVisible(holder.orderContent, false)
    }

    // Localized text for the key, or the key itself when no translation exists
    private fun localized(key: String): CharSequence =
        (source.strings as StringResources).text(key) ?: key

    companion object {
        /**
         * The same key is written by CreateArguments and read in onCreateView, so both must use
         * this constant.
         */
        private const val EVENT_ID_KEY = "EVENT_ID_KEY"

        /**
         * Use this to build the fragment's arguments. Without the bundle, onCreateView throws.
         */
        fun CreateArguments(eventId: String): Bundle = bundleOf(EVENT_ID_KEY to eventId)
    }
}
