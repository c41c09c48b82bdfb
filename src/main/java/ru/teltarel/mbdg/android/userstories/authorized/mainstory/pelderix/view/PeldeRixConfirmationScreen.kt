package ru.teltarel.mbdg.android.userstories.authorized.mainstory.pelderix.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import app.finance.products.ui.pelderix.PeldeRixRouter
import app.finance.products.ui.pelderix.model.ConfirmationArgs
import app.finance.products.ui.pelderix.state.ConfirmationState
import app.pelderix.viewmodel.coroutine.PeldeRixFragmentPresenter
import app.ui.util.viewModelOf
import org.jetbrains.anko.dip
import org.koin.android.ext.android.getKoin
import ru.teltarel.mbdg.android.base.BaseFragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView

/** Where early repayment's screen goes: its view model's router. */
val PeldeRixScreen.router: PeldeRixRouter
    get() = model.router

/**
 * The outcome of an early repayment ([PeldeRixRouter.CONFIRMATION_ARGS]): paid in full, paid in
 * part (with the sum) or still processing. "Done" closes it with the repayment, back to the loan.
 */
class PeldeRixConfirmationScreen : BaseFragment() {

    lateinit var presenter: PeldeRixFragmentPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val source = (getKoin().get<AppComponent>() as AppComponentImpl).screenSource
        presenter = viewModelOf {
            PeldeRixFragmentPresenter(
                arguments?.getSerializable(PeldeRixRouter.CONFIRMATION_ARGS) as ConfirmationArgs?,
                PeldeRixRouter(ScreenNavigationContext())
            )
        }
        presenter.attach(this)
        val context = inflater.context
        val title = TextView(context).apply { textSize = 20f; gravity = Gravity.CENTER }
        val done = ButtonView(context).apply {
            setTitle(source.doneButtonTitle)
            setOnClickListener { presenter.delayAndClose() }
        }
        presenter.state.observe(viewLifecycleOwner, Observer {
            title.text = when (val state = it.state) {
                ConfirmationState.Initial -> ""
                is ConfirmationState.Partial -> "${source.partialRepayment} ${state.amountResult.orEmpty()}"
                ConfirmationState.Full -> source.fullRepayment
                ConfirmationState.Processing -> source.longOperation
            }
        })
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(dip(16), dip(16), dip(16), dip(16))
            addView(title)
            addView(done)
        }
    }
}
