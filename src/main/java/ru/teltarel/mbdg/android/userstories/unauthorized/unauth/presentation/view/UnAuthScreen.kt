/*
 * Shows the unauthorized entry screen: a logo, a card with an action slider, a phone title and
 * number, and a retry button. onCreateView inflates the layout into an UnAuthViews holder, raises
 * the card and logo, and passes the fragment to bindUnAuthScreen. onViewCreated styles the slider,
 * fills texts from source and wires click handlers. It then observes model.state and asks the
 * model to update. Each state reaching StateObserver can be rendered through renderState, which
 * swaps the slider's adapter. holder, model and source are lateinit and must be assigned before
 * onViewCreated reads them.
 */
package ru.teltarel.mbdg.android.userstories.unauthorized.unauth.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import app.config.ScreenSource
import app.ui.actionbutton.ActionButtonBinder
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.client.core.stories.unauthorized.common.ui.window.setStatusBarStyle
import app.unauth.bindUnAuthScreen
import app.unauth.viewmodel.UnAuthViewModel
import app.unauth.navigation.ActionSelectHandler
import app.unauth.navigation.ButtonClickHandler
import app.unauth.navigation.RetryClickHandler
import app.unauth.navigation.StateObserver
import app.unauth.navigation.UnAuthState
import app.unauth.navigation.UnAuthViewState
import app.unauth.navigation.UnAuthViews
import app.unauth.navigation.ViewClickListener
import app.mobile.client.core.utils.dimension
import app.mobile.client.core.utils.screenWidth
import app.mobile.client.core.utils.setupButton
import button.style.DarkButtonStyle
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.actionslider.ActionSliderView
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import lib.ui.kit.widget.binding.setDesign

class UnAuthScreen : BaseFragment() {

    lateinit var holder: UnAuthViews

    lateinit var model: UnAuthViewModel

    lateinit var source: ScreenSource

    /**
     * Starts as an empty binder. Each renderState call replaces it with a new binder rather than
     * changing the existing one, and also hands that binder to the slider.
     */
    var adapter: ActionButtonBinder = ActionButtonBinder(emptyList())

    fun renderState(viewState: UnAuthViewState) {
        // Idle maps to an empty action list, which clears the slider; Loaded supplies its own
        // action list.
        val actions = when (val state = viewState.state) {
            UnAuthState.Idle -> emptyList()
            is UnAuthState.Loaded -> state.actions
        }
        adapter = ActionButtonBinder(actions)
        holder.actions.innerAdapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, and skipped when the fragment has no activity or window.
        activity?.window?.let { window ->
            window.setStatusBarStyle(true, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        vg: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root: View = inflater.inflate(
            R.layout.unauth_screen_layout,
            vg,
            false
        )
        val logo: ImageView = root.findViewById(R.id.logoViewId)
        val cardView: CardView = root.findViewById(R.id.unAuthCardViewId)
        val actions: ActionSliderView = root.findViewById(R.id.actionSliderViewId)
        val phoneTitle: TextView = root.findViewById(R.id.phoneTitleViewId)
        val phone: TextView = root.findViewById(R.id.phoneViewId)
        val button: ButtonView = root.findViewById(R.id.buttonViewId)

        holder = UnAuthViews(
            view = root,
            logo = logo,
            cardView = cardView,
            actions = actions,
            title = phoneTitle,
            phone = phone,
            button = button
        )

        // The card and the logo get the same elevation from the same dimension lookup.
        holder.cardView.cardElevation = root.context.dimension(5).toFloat()
        ViewCompat.setElevation(
            holder.logo,
            root.context.dimension(5).toFloat()
        )

        bindUnAuthScreen(this)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.actions.design = DarkButtonStyle()
        holder.actions.onWhiteBackground = false
        val context = holder.view.context
        // The two slider margins together take about a tenth of the screen width, split evenly
        // between the sides. On a 1080 px screen, 1080 × 0.100000024 / 2 ≈ 54.00001, which is
        // truncated to 54 px per side.
        val margin = (context.screenWidth() * 0.100000024f / 2).toInt()
        holder.actions.leftMargin = margin
        holder.actions.rightMargin = margin
        holder.actions.mode = ActionSliderView.SliderMode.TRIPLE
        holder.actions.onClick = ActionSelectHandler(this)

        holder.title.text = source.title
        holder.phone.text = source.phoneNumber

        // The phone number and the retry button get separate handlers, both wrapped in
        // ViewClickListener and built with this fragment.
        holder.phone.setOnClickListener(ViewClickListener(ButtonClickHandler(this)))
        holder.button.title = source.buttonTitle
        holder.button.setupButton()
        holder.button.setOnClickListener(ViewClickListener(RetryClickHandler(this)))

        // Observation is tied to the view lifecycle rather than the fragment's, so it ends
        // together with the views that holder refers to.
        model.state.observe(viewLifecycleOwner, StateObserver(this))

        // Requested only after the observer is registered, so the resulting state can reach
        // StateObserver and renderState.
        model.updateState()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
