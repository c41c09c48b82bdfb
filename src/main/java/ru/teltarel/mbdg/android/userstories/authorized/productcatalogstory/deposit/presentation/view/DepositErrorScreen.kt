/*
 * Shows a fixed screen saying that opening a deposit is unavailable, with a button that uses
 * ErrorRetryListener. onCreateView inflates the layout, collects the icon, header, message and
 * button into an ErrorHolder and then calls DepositErrorBinder.bind(this). onViewCreated fills
 * those views, with model.message the only text that varies. onResume calls releaseFragment each
 * time the screen comes back.
 */
package ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.config.ScreenSource
import deposit.presentation.binding.DepositErrorBinder
import deposit.presentation.binding.DepositScreenContract
import app.deposit.model2.ErrorModel
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ErrorHolder
import bank.mobile.client.app.features.authorized.catalog.deposit.flow.view.ErrorRetryListener
import bank.mobile.client.app.features.common.ui.view.extensions.applyButtonStyle
import bank.mobile.client.app.features.common.ui.view.extensions.initRoot
import bank.mobile.client.app.features.common.ui.view.extensions.releaseFragment
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.android.beta.R

internal class DepositErrorScreen : BaseFragment() {

    /**
     * These lateinit fields must be assigned before they are read; onViewCreated reads model, so
     * it has to be set by then.
     */
    lateinit var router: DepositScreenContract
    lateinit var source: ScreenSource
    lateinit var model: ErrorModel

    private lateinit var holder: ErrorHolder

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.deposit_error_screen,
            container,
            false
        ) ?: return null

        holder = ErrorHolder(
            view = view,
            icon = view.findViewById(R.id.icon),
            header = view.findViewById(R.id.header),
            message = view.findViewById(R.id.message),
            button = view.findViewById(R.id.buttonViewId)
        )

        DepositErrorBinder.bind(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            // initRoot is applied to the inflated root before any child view is filled.
            holder.view.initRoot()

            // The listener receives the fragment, so the retry click is handled by this screen's
            // instance.
            button.setOnClickListener(ErrorRetryListener(this@DepositErrorScreen))

            icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_cancelled_bubble))
            header.text = "Открытие вклада не доступно"
            // The header and the button title are fixed strings, while the message text comes from
            // the model.
            message.text = model.message
            button.setTitle("Вернутся")
            button.applyButtonStyle()
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.releaseFragment()
    }
}
