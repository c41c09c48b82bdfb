/*
 * Prompts the user to scan a passport while unblocking, and starts the scan when the view model
 * emits a scan request. onCreateView reads the required event id, takes settings and the string
 * source from the app component, and obtains the ScanPassportViewModel for that event.
 * onViewCreated fills the navigation bar, texts and scan button from string resources, adds
 * cameraPermission to permissionHelper and observes scanRequests. Each emission of scanRequests
 * launches the passport scan with source. Permission results that reach the fragment are forwarded
 * to permissionHelper.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.app.common.ui.ViewUtils
import app.config.PermissionSettings
import app.config.StringResources
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import mobile.bank.client.app.permissions.runtime.registry.PermissionRegistryHolder
import ru.teltarel.mbdg.android.base.BaseFragment
import mobile.bank.client.app.stories.unauthorized.shared.scan.ui.setNavigationWhite
import mobile.bank.client.app.stories.unauthorized.shared.scan.ui.startPassportScan
import app.unblock.audit.UnblockContract
import app.unblock.audit.UnblockInfoSource
import app.unblock.audit.unblockModule
import mobile.bank.client.app.stories.unauthorized.unblock.prompt.ScanPassportPromptHolder
import mobile.bank.client.app.stories.unauthorized.unblock.prompt.ScanPassportViewModel
import mobile.bank.client.app.stories.unauthorized.unblock.prompt.ScanPassportViewModelFactory
import mobile.bank.client.app.stories.unauthorized.unblock.prompt.SelectContactViewModel
import mobile.bank.client.app.utils.drawable
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class ScanPassportPromptScreen : BaseFragment() {

    private val permissionHelper by lazy { PermissionRegistryHolder(this) }

    lateinit var model: ScanPassportViewModel
    lateinit var source: UnblockContract

    private lateinit var holder: ScanPassportPromptHolder

    /**
     * Built from model in onViewCreated. The scan button's click handler reads it only at tap
     * time, after this assignment, so the listener may be set before it exists.
     */
    private lateinit var cameraPermission: SelectContactViewModel
    lateinit var permissionSettings: PermissionSettings

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Forwards every result unchanged to the helper that cameraPermission is added to in
        // onViewCreated.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.scan_passport_propmt_screen, container, false)
        holder = ScanPassportPromptHolder(
            navigationBar = view.findViewById(R.id.navigationBar),
            title = view.findViewById(R.id.title),
            description = view.findViewById(R.id.description),
            scanAction = view.findViewById(R.id.scanAction)
        )

        // Throws IllegalStateException when the key is absent and ClassCastException when it holds
        // a non-String value, so the arguments should come from createArgs.
        val eventId = arguments?.get(EVENT_ID_KEY) as String? ?: error("Required argument $EVENT_ID_KEY not found.")
        val appComponent = get<AppComponent>() as AppComponentImpl
        permissionSettings = appComponent.permissionSettings

        source = appComponent.unblockModule.source

        // The view model is scoped to this fragment and survives configuration changes. The
        // factory's eventId is used only when a new instance is created.
        model = ViewModelProviders.of(this, ScanPassportViewModelFactory(eventId)).get(ScanPassportViewModel::class.java)
        model.bind(this)

        activity?.setNavigationWhite()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.navigationBar.apply {
            // Each text is looked up by a fixed key, and the key itself is shown when getString
            // returns null. The casts throw if source is not an UnblockInfoSource whose resources
            // are StringResources.
            val title = ((source as UnblockInfoSource).resources as StringResources).getString("Unblock.Prompt.Header")
            setTitle(title ?: "Unblock.Prompt.Header")
            view.context.drawable(R.drawable.ic_navigation_primary_left).let(::setBackButtonDrawable)
            setDesign(LightColorScheme())
            // The toolbar back button and the system back press registered below both navigate up
            // in the same nav graph.
            setOnBackButtonClickListener { view.findNavController().navigateUp() }
        }

        holder.title.apply {
            val value = ((source as UnblockInfoSource).resources as StringResources).getString("Unblock.ScanPrompt.Title")
            setText(value ?: "Unblock.ScanPrompt.Title")
        }

        holder.description.apply {
            val value = ((source as UnblockInfoSource).resources as StringResources).getString("Unblock.ScanPrompt.Description")
            setText(value ?: "Unblock.ScanPrompt.Description")
        }

        holder.scanAction.also(ViewUtils::styleAsPrimary).apply {
            val title = ((source as UnblockInfoSource).resources as StringResources).getString("Unblock.Prompt.Action.Camera")
            this.title = title ?: "Unblock.Prompt.Action.Camera"
            setOnClickListener { cameraPermission.request() }
        }

        // Registered with viewLifecycleOwner, so it is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner) {
            findNavController().navigateUp()
        }

        cameraPermission = SelectContactViewModel(model)
        permissionHelper += cameraPermission

        // The emitted value is ignored, and this inside the lambda is the fragment. Observation
        // stops when the view lifecycle ends.
        model.scanRequests.observe(viewLifecycleOwner, Observer { startScan(this) })
    }

    companion object {

        private const val EVENT_ID_KEY = "EVENT_ID_KEY"

        /**
         * Stores the id under the key that onCreateView requires.
         */
        fun createArgs(eventId: String) = bundleOf(EVENT_ID_KEY to eventId)

        private fun startScan(screen: ScanPassportPromptScreen) {
            // requireActivity throws if the fragment is detached when an emission arrives. source
            // is already set, because onCreateView runs before the observer is registered.
            screen.requireActivity().startPassportScan(screen.source)
        }
    }
}
