/*
 * Shows a full-screen error notice that cannot be closed, with a retry-style brand button and a
 * default call-to-bank panel. onCreateView inflates the layout and styles both controls. It stores
 * a SomethingHolder, registers the screen with SomethingScreenRegistry and switches off closing.
 * onViewCreated sets a fixed title and subtitle, takes the button and panel texts from source cast
 * to StringResources, and wires the panel to ComponentsAdapter and the button to PayData, each of
 * which receives this screen.
 */
package ru.teltarel.mbdg.android.userstories.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import app.bank.mobile.config.base.BaseScreen
import app.bank.mobile.config.stories.screens.SomethingScreenRegistry
import app.bank.mobile.config.stories.screens.models.SomethingModel
import app.bank.mobile.config.stories.screens.views.ComponentsAdapter
import app.bank.mobile.config.stories.screens.views.PayData
import app.bank.mobile.config.stories.screens.views.SomethingHolder
import app.bank.mobile.resources.components.designs.presets.BigButtonViewBrand
import app.bank.mobile.resources.components.designs.presets.CallToBankDesignDefault
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class SomethingScreen : BaseScreen() {
    private lateinit var holder: SomethingHolder
    lateinit var model: SomethingModel
    lateinit var source: ModuleMarker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null inflation returns before any styling, registration or closeability change.
        val view = inflater.inflate(R.layout.something_layout, container, false) ?: return null

        val holder = SomethingHolder(
            view = view,
            title = view.findViewById(R.id.titleViewId),
            subTitle = view.findViewById(R.id.subTitleViewId),
            callToBank = view.findViewById(R.id.callToBank),
            button = view.findViewById(R.id.buttonView)
        )
        holder.apply {
            callToBank.setDesign(CallToBankDesignDefault())
            button.setDesign(BigButtonViewBrand())
        }

        this.holder = holder
        SomethingScreenRegistry.register(this)
        // Closing is switched off here during view creation, after registration. It therefore
        // applies only when inflation succeeded, and it does not wait for onViewCreated.
        setCloseable(false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        holder.apply {
            // Title and subtitle are fixed literals, and only the button and the panel read their
            // texts from source.
            title.text = "Что-то пошло не так"
            subTitle.text = "При загрузке данных произошла ошибка.\nПопробуйте выполнить операцию ещё раз"

            // source must be assigned and must implement StringResources before this runs, or the
            // lateinit access or the cast throws.
            button.title = (source as StringResources).errorButtonTitle
            callToBank.apply {
                title = (source as StringResources).callToBankTitle
                subTitle = (source as StringResources).callToBankSubTitle
                // Inside callToBank.apply, plain this is the panel, so this@SomethingScreen is
                // needed to pass the screen to the handler.
                setOnClickListener(ComponentsAdapter(this@SomethingScreen))
            }
            button.setOnClickListener(PayData(this@SomethingScreen))
        }
    }

    override fun getTheme() = R.style.Teltarel_Fullscreen
}
