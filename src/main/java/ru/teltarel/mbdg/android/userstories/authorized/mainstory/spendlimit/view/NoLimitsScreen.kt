/*
 * Shows a full-screen dialog with a message and one button that navigates back. onCreateView
 * builds the view through NoLimitsHolderFactory and stores it in holder. onViewCreated then fills
 * the text and the button title from source and wires the button click. source is lateinit and
 * read in onViewCreated, so it has to be assigned from outside before the view is created.
 */
package ru.teltarel.mbdg.android.userstories.authorized.mainstory.spendlimit.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import app.config.StringResources as StringProvider
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.ClickListenerWrapper
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.NavigateBackAction
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.NoLimitsBinder
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.NoLimitsHolder
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.NoLimitsHolderFactory
import app.mobile.client.core.stories.authorized.main.spendlimit.screen.model.NoLimitsViewModel
import app.mobile.client.core.stories.common.ui.util.view.ViewUtils

import ru.teltarel.android.beta.R

class NoLimitsScreen : DialogFragment() {
    private lateinit var holder: NoLimitsHolder
    lateinit var source: StringProvider
    lateinit var model: NoLimitsViewModel

    override fun onResume() {
        super.onResume()
        // The refresh is skipped while the fragment has no host activity, because activity is null
        // then.
        val activity = activity
        if (activity != null) {
            ViewUtils.refresh(activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        // The container's context is preferred, and the inflater's context is the fallback when
        // there is no container.
        val context = container?.context ?: inflater.context
        // Without a context no view is built, and holder stays unassigned.
        if (context == null) {
            return null
        }
        val createNoLimitsHolder = NoLimitsHolderFactory.create(context)
        holder = createNoLimitsHolder
        // The binder gets the fragment only after holder has been assigned.
        NoLimitsBinder.attach(this)
        return createNoLimitsHolder.view
    }

    /**
     * Relies on holder from the inflate method.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // A non-cancelable DialogFragment ignores back presses and outside touches, so the button
        // is the only way out.
        isCancelable = false
        // Text and button title come from the string source
        holder.textView.text = source.noLimitsText
        holder.button.title = source.noLimitsButtonText
        // The click runs NavigateBackAction bound to this fragment.
        holder.button.setOnClickListener(ClickListenerWrapper(NavigateBackAction(this)))
    }

    override fun getTheme(): Int {
        // Replaces the default dialog theme, so the dialog opens in the full-screen style instead
        // of a floating window.
        return R.style.Teltarel_Fullscreen
    }
}
