/*
 * Shows a failure screen whose view comes from createFailedHolder rather than from an inflated
 * layout. onCreateView builds the holder from the container's context, calls
 * DepositFailedBinder.bind(this) and returns the holder's root. onViewCreated fills the title,
 * message and subtitle from source, hides the extra view, gives the button the error design and
 * attaches RetryAction. onResume calls detachFailed each time the screen resumes.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ScreenSource
import deposit.presentation.binding.DepositFailedBinder
import deposit.presentation.binding.DepositScreenContract
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.RetryAction
import bank.mobile.client.app.features.authorized.shared.operations.ui.holders.createFailedHolder
import bank.mobile.client.app.features.authorized.shared.status.view.FailedScreenHolder
import bank.mobile.client.app.features.common.ui.view.extensions.detachFailed
import bank.mobile.client.app.features.common.ui.view.extensions.setVisible
import ru.teltarel.mbdg.android.base.BaseFragment
import uikit.bank.mobile.core.components.button.design.ButtonDesignError
import lib.ui.kit.widget.binding.setDesign

internal class DepositFailedScreen : BaseFragment() {

    lateinit var source: ScreenSource
    lateinit var router: DepositScreenContract

    private lateinit var holder: FailedScreenHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a container, no view is returned, so onViewCreated is not called and holder
        // stays unassigned.
        val parent = container?.context ?: return null

        holder = createFailedHolder(parent)

        DepositFailedBinder.bind(this)

        return holder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            title.text = source.title
            // A message passed in the arguments takes precedence over the source's one
            message.text = arguments?.getString("message_key") ?: source.message
            subtitle.text = source.subtitle
            // The extra view is always hidden on this screen.
            extra.setVisible(false)
            button.setDesign(ButtonDesignError())
            // RetryAction receives the fragment, so the button's click is handled through this
            // screen.
            val click = RetryAction(this@DepositFailedScreen)
            button.setOnClickListener(click)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.detachFailed()
    }
}
