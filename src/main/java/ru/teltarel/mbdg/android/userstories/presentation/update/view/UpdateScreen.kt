/*
 * Shows a full-screen update prompt whose closeability and "later" option follow a mandatory flag.
 * The flag must be set through setMandatory before the view is created, because onViewCreated
 * reads it only once. onCreateView inflates the layout, wraps its four views in an UpdateHolder,
 * stores the holder and registers the screen with ScreenRegistry. onViewCreated then fills in the
 * fixed texts and wires the two buttons to UpdateClick and ActivitySessionContext, each of which
 * receives this screen.
 */
package ru.teltarel.mbdg.android.userstories.presentation.update.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.bank.mobile.config.base.BaseScreen
import app.bank.mobile.config.stories.common.ui.extensions.views.visible
import app.bank.mobile.config.stories.screens.update.ScreenRegistry
import app.bank.mobile.config.stories.screens.update.model.UpdateModel
import app.bank.mobile.config.stories.screens.update.view.ActivitySessionContext
import app.bank.mobile.config.stories.screens.update.view.UpdateClick
import app.bank.mobile.config.stories.screens.update.view.UpdateHolder
import app.bank.mobile.resources.components.designs.presets.BigButtonViewPrimary
import ru.teltarel.android.beta.R
import lib.ui.kit.widget.binding.setDesign

class UpdateScreen : BaseScreen() {
    /**
     * Defaults to false, so unless setMandatory(true) is called first, the screen can be closed
     * and the later button is shown.
     */
    private var isMandatory = false
    private lateinit var holder: UpdateHolder
    lateinit var model: UpdateModel

    // The source is accepted but not kept by this screen
    fun setSource(source: ModuleMarker) = Unit
    fun setMandatory(isMandatory: Boolean) {
        this.isMandatory = isMandatory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When inflation yields null, the method returns before building the holder, so the screen
        // is never registered.
        val view = inflater.inflate(R.layout.update_layout, container, false) ?: return null
        val holder = UpdateHolder(
            view = view,
            title = view.findViewById(R.id.titleViewId),
            description = view.findViewById(R.id.descriptionViewId),
            updateButton = view.findViewById(R.id.updateButtonViewId),
            laterButton = view.findViewById(R.id.laterViewId)
        )
        // onViewCreated reads this lateinit holder, so it has to be assigned before the view is
        // returned.
        this.holder = holder
        ScreenRegistry.register(this)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCloseable(!isMandatory)
        holder.title.text = "Привет!\nЭто Финпример 2.0"
        holder.description.text = "Мы очень старались сделать мир лучше. Обновите мобильное приложение, чтобы увидеть результат"
        holder.updateButton.title = "Обновить"
        holder.updateButton.setDesign(BigButtonViewPrimary())
        holder.updateButton.setOnClickListener(UpdateClick(this))
        holder.laterButton.text = "Позже"
        holder.laterButton.setOnClickListener(ActivitySessionContext(this))
        // Matches the closeability set above: with isMandatory true the screen cannot be closed
        // and the later button is hidden, and with false it can be closed and the button is shown.
        holder.laterButton.visible = !isMandatory
    }

    override fun getTheme() = R.style.Teltarel_Fullscreen
}
