/*
 * Shows a full-screen blocked notice that cannot be closed, with a brand-styled button and a
 * call-to-bank panel. onCreateView inflates the layout, applies designs to both controls, stores a
 * BlockedHolder and registers the screen with BlockedScreenRegistry. onViewCreated takes every
 * text from source, cast to StringResources. source must therefore be assigned, and must implement
 * that type, before the view is created; otherwise the lateinit access or the cast throws. The
 * panel and the button hand this screen to BlockedClick and BlockedButtonClick.
 */
package ru.teltarel.mbdg.android.userstories.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import app.bank.mobile.config.base.BaseScreen
import app.bank.mobile.config.stories.screens.BlockedScreenRegistry
import app.bank.mobile.config.stories.screens.models.BlockedModel
import app.bank.mobile.config.stories.screens.views.BlockedButtonClick
import app.bank.mobile.config.stories.screens.views.BlockedClick
import app.bank.mobile.config.stories.screens.views.BlockedHolder
import app.bank.mobile.resources.components.designs.presets.BigButtonViewBrand
import app.bank.mobile.resources.components.designs.presets.CallToBankDesign
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class BlockedScreen : BaseScreen() {
    private lateinit var holder: BlockedHolder
    lateinit var model: BlockedModel
    lateinit var source: ModuleMarker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null inflation returns early, so no holder is stored and nothing is registered.
        val view = inflater.inflate(R.layout.blocked_layout, container, false) ?: return null
        val holder = BlockedHolder(
            view = view,
            title = view.findViewById(R.id.titleViewId),
            subTitle = view.findViewById(R.id.subTitleViewId),
            callToBank = view.findViewById(R.id.callToBank),
            button = view.findViewById(R.id.buttonView)
        )
        // Designs are applied once here, at view creation, and are kept apart from the text set in
        // onViewCreated.
        holder.apply {
            callToBank.setDesign(CallToBankDesign())
            button.setDesign(BigButtonViewBrand())
        }
        this.holder = holder
        BlockedScreenRegistry.register(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Closing is switched off every time the view is created, whatever the state.
        setCloseable(false)
        holder.apply {
            // The cast is repeated on each use, and any one of them throws ClassCastException if
            // source is not a StringResources.
            title.text = (source as StringResources).blockedTitle
            subTitle.text = (source as StringResources).blockedSubTitle
            button.title = (source as StringResources).blockedButtonTitle
            callToBank.apply {
                title = (source as StringResources).callToBankTitle
                subTitle = (source as StringResources).callToBankSubTitle
                // Inside callToBank.apply, plain this is the panel, so the qualified
                // this@BlockedScreen is what hands the screen to the handler.
                setOnClickListener(BlockedClick(this@BlockedScreen))
            }
            button.setOnClickListener(BlockedButtonClick(this@BlockedScreen))
        }
    }

    override fun getTheme() = R.style.Teltarel_Fullscreen
}
