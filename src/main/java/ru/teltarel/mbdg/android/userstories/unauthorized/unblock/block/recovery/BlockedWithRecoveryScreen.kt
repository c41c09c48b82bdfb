/*
 * Presents the locked-account screen that offers recovery: a header exit action, a title and
 * description, three step hints (selfie, passport scan, waiting for unblock) and a primary next
 * button. onCreateView binds the views into a RecoveryHolder, takes the unblock source from the
 * app component's unblock module, and builds the RecoveryViewModel with a factory that receives
 * the whole component. onViewCreated fills each text by key from the source's strings and attaches
 * listeners that receive this screen, including a back-press handler.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unblock.block.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProviders
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.cards.mapping.DrawableUtils
import app.client.di.AppComponent
import app.client.di.AppComponent2
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils
import app.unblock.audit.UnblockContract
import app.unblock.audit.UnblockInfoSource
import app.unblock.audit.unblockModule
import app.mobile.client.core.stories.unauthorized.unblock.block.RecoveryViewModel
import app.mobile.client.core.stories.unauthorized.unblock.block.recovery.RecoveryActionListener
import app.mobile.client.core.stories.unauthorized.unblock.block.recovery.RecoveryBackPressHandler
import app.mobile.client.core.stories.unauthorized.unblock.block.recovery.RecoveryExitListener
import app.mobile.client.core.stories.unauthorized.unblock.block.recovery.RecoveryHolder
import app.mobile.client.core.stories.unauthorized.unblock.block.recovery.RecoveryViewModelFactory
import app.mobile.client.design.components.button.ButtonStyles
import org.koin.android.ext.android.get
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

class BlockedWithRecoveryScreen : BaseFragment() {

    /**
     * Must be an UnblockInfoSource whose strings are StringResources; onViewCreated casts both and
     * throws ClassCastException otherwise.
     */
    lateinit var source: UnblockContract
    lateinit var model: RecoveryViewModel

    private lateinit var holder: RecoveryHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.blocked_with_recovery_screen, container, false)

        val exit = view.findViewById<TextView>(R.id.exit)
        val lock = view.findViewById<ImageView>(R.id.lock)
        val title = view.findViewById<TextView>(R.id.title)
        val description = view.findViewById<TextView>(R.id.description)
        val makeSelfieHint = view.findViewById<TextView>(R.id.makeSelfieHint)
        val scanPassportHint = view.findViewById<TextView>(R.id.scanPassportHint)
        val waitForResultHint = view.findViewById<TextView>(R.id.waitForResultHint)
        val unblock = view.findViewById<ButtonView>(R.id.unblock)

        holder = RecoveryHolder(exit, lock, title, description, makeSelfieHint, scanPassportHint, waitForResultHint, unblock)

        val component = get<AppComponent>()
        // The cast to AppComponent2 throws if Koin resolves another AppComponent type.
        source = (component as AppComponent2).unblockModule.source
        // The factory runs only when this fragment has no stored RecoveryViewModel yet, so a
        // recreated view attaches itself to the retained model.
        model = ViewModelProviders.of(this, RecoveryViewModelFactory(component)).get(RecoveryViewModel::class.java)
        model.attach(this)

        activity?.let { ViewUtils.updateNavigationWhite(it) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // при отсутствии локализованного текста показывается сам ключ
        holder.exit.text = ((source as UnblockInfoSource).strings as StringResources)
            .find("Unblock.LockScreen.Header.Action") ?: "Unblock.LockScreen.Header.Action"
        // exit is a plain TextView, not a ButtonView, so it gets only text and a listener, with no
        // button style or icon.
        holder.exit.setOnClickListener(RecoveryExitListener(this))

        holder.title.text = ((source as UnblockInfoSource).strings as StringResources)
            .find("Unblock.LockScreen.Title") ?: "Unblock.LockScreen.Title"
        holder.description.text = ((source as UnblockInfoSource).strings as StringResources)
            .find("Unblock.LockWithRecovery.Description") ?: "Unblock.LockWithRecovery.Description"

        holder.makeSelfieHint.text = ((source as UnblockInfoSource).strings as StringResources)
            .find("Unblock.LockWithRecovery.Step.MakeSelfie") ?: "Unblock.LockWithRecovery.Step.MakeSelfie"
        holder.scanPassportHint.text = ((source as UnblockInfoSource).strings as StringResources)
            .find("Unblock.LockWithRecovery.Step.ScanPassport") ?: "Unblock.LockWithRecovery.Step.ScanPassport"
        holder.waitForResultHint.text = ((source as UnblockInfoSource).strings as StringResources)
            .find("Unblock.LockWithRecovery.Step.WaitingForUnblock") ?: "Unblock.LockWithRecovery.Step.WaitingForUnblock"

        with(holder.unblock) {
            ButtonStyles.applyPrimaryStyle(this)
            title = ((source as UnblockInfoSource).strings as StringResources)
                .find("Unblock.LockWithRecovery.Action.Next") ?: "Unblock.LockWithRecovery.Action.Next"
            iconDrawable = DrawableUtils.getDrawable(context, R.drawable.ic_chevron_right_24)
            setOnClickListener(RecoveryActionListener(this@BlockedWithRecoveryScreen))
        }

        // Tied to viewLifecycleOwner, the callback is removed when the view is destroyed and added
        // again on each onViewCreated, so callbacks from earlier views do not accumulate. It
        // intercepts back presses only while the view is at least started.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = RecoveryBackPressHandler(this))
    }

}
