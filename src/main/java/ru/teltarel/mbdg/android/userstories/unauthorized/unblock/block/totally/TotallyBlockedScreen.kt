/*
 * Shows the totally blocked screen. onCreateView inflates the layout, bundles its five views into
 * a TotallyBlockedHolder, takes the UnblockContract source and a RecoveryViewModel from the
 * Koin-provided AppComponent, and calls updateInfo on the model. onViewCreated then fills the
 * texts from the source's string resources and hands this fragment to the exit, branches and
 * system-back handlers. The fields are lateinit and only set in onCreateView, which Android runs
 * before onViewCreated, so reading them earlier throws.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.totally

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProviders
import ru.teltarel.mbdg.android.base.BaseFragment
import app.client.di.AppComponent
import app.modules.mobile.android.userstories.unauthorized.common.ui.system.applyWhiteNavigation
import app.unblock.audit.UnblockContract
import app.mobile.client.core.stories.unauthorized.unblock.block.RecoveryViewModel
import app.modules.mobile.android.userstories.unauthorized.unblock.block.totally.BackClickListener
import app.modules.mobile.android.userstories.unauthorized.unblock.block.totally.BackPressedCallback
import app.modules.mobile.android.userstories.unauthorized.unblock.block.totally.BranchesClickListener
import app.modules.mobile.android.userstories.unauthorized.unblock.block.totally.TotallyBlockedHolder
import app.mobile.client.core.stories.unauthorized.unblock.block.recovery.RecoveryViewModelFactory
import app.unblock.audit.unblockModule
import app.modules.mobile.android.utils.getDrawableCompat
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.totally.view.BranchesAction

class TotallyBlockedScreen : BaseFragment() {

    private lateinit var holder: TotallyBlockedHolder
    lateinit var model: RecoveryViewModel
    lateinit var source: UnblockContract

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.totally_blocked_screen, container, false)
        val exitView = rootView.findViewById<TextView>(R.id.exit)
        val lockView = rootView.findViewById<ImageView>(R.id.lock)
        val titleView = rootView.findViewById<TextView>(R.id.title)
        val descriptionView = rootView.findViewById<TextView>(R.id.description)
        val branchesView = rootView.findViewById<BranchesAction>(R.id.branches)
        holder = TotallyBlockedHolder(exitView, lockView, titleView, descriptionView, branchesView)
        // Resolves AppComponent from the Koin container, and the unblock source and view model
        // factory are both built from it.
        val appComponent: AppComponent = get()
        source = appComponent.unblockModule.source
        // The factory is needed because the model is built from appComponent. ViewModelProviders
        // scopes the instance to this fragment, so a recreated view gets the same model back.
        model = ViewModelProviders.of(this, RecoveryViewModelFactory(appComponent))
            .get(RecoveryViewModel::class.java)
        model.updateInfo(this)
        activity?.applyWhiteNavigation()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each lookup below falls back to its own key when the resources return null. For example,
        // a missing "Unblock.LockScreen.Title" entry leaves that key itself as the visible title.
        val strings = source.getStringResources()
        val notiniDefaultText = "Unblock.LockScreen.Header.Action"
        holder.exit.text = strings.get(notiniDefaultText) ?: notiniDefaultText
        holder.exit.setOnClickListener(BackClickListener(this@TotallyBlockedScreen))
        val titleDefaultText = "Unblock.LockScreen.Title"
        holder.title.text = strings.get(titleDefaultText) ?: titleDefaultText
        val descriptionDefaultText = "Unblock.TotallyBlocked.Description"
        holder.description.text = strings.get(descriptionDefaultText) ?: descriptionDefaultText
        val branchesTitleDefaultText = "Unblock.TotallyBlocked.Action.Branches"
        holder.branches.title = strings.get(branchesTitleDefaultText) ?: branchesTitleDefaultText
        // The icon is set in code rather than in the layout, and is resolved with the branches
        // view's own context.
        holder.branches.icon = getDrawableCompat(
            holder.branches.context,
            R.drawable.totally_blocked_branches_icon
        )
        holder.branches.setOnClickListener(BranchesClickListener(this@TotallyBlockedScreen))
        // Binding the callback to viewLifecycleOwner removes it when this view is destroyed, so a
        // recreated view does not stack a second back handler. Without an activity, no back
        // handling is registered.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressed = BackPressedCallback(this@TotallyBlockedScreen)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
