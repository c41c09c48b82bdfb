/*
 * Builds the help screen's views in code and wires them to HelpScreenModel. onCreateView creates a
 * full-size vertical layout holding a navigation toolbar and a RecyclerView, keeps them in a
 * HelpScreenHolder, and then injects `source` and `model`. onViewCreated reads that holder and
 * those injected fields, so it depends on onCreateView having run first. It sets the toolbar title
 * and back action, and registers read, email and call binders on one shared list adapter. Each
 * binder's clicks go to the matching model method, and the email and call rows get their data from
 * the model.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.helpscreen.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.common.binder.ListBinderAdapter
import app.bank.mobile.core.stories.authorized.profile.help.HelpScreenInjection
import app.bank.mobile.core.stories.authorized.profile.help.model.HelpScreenModel
import app.bank.mobile.core.stories.authorized.profile.help.ui.CallBinder
import app.bank.mobile.core.stories.authorized.profile.help.ui.EmailBinder
import app.bank.mobile.core.stories.authorized.profile.help.ui.HelpScreenHolder
import app.bank.mobile.core.stories.authorized.profile.help.ui.ReadBinder
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import app.bank.mobile.core.stories.common.ui.view.extensions.inflateToolBar
import app.util.theme.getColorFromAttr
import javax.inject.Inject
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.verticalLayout
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar

class HelpScreen : BaseFragment() {
    /**
     * Every use casts this to StringResources, so an injected object that does not implement that
     * interface fails with ClassCastException on first use.
     */
    @Inject lateinit var source: ModuleMarker
    @Inject lateinit var model: HelpScreenModel

    /**
     * Assigned only in onCreateView when a container context exists; onViewCreated reads it
     * without a check.
     */
    private lateinit var holder: HelpScreenHolder

    private lateinit var readBinder: ReadBinder
    private lateinit var emailBinder: EmailBinder
    private lateinit var callBinder: CallBinder

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no container or context, nothing is built, holder stays unassigned and null is
        // returned; Android then calls no onViewCreated, so holder is never read.
        container?.context?.let { context ->
            var toolBar: NavigationToolBar? = null
            // Both views are assigned inside the verticalLayout block below, which runs before
            // verticalLayout returns, so the toolBar!! and recyclerView reads after it see set
            // values.
            lateinit var recyclerView: RecyclerView

            val layout = context.verticalLayout {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )

                val backgroundColorWhite = context.getColorFromAttr(
                    R.attr.backgroundColorWhite
                )
                setBackgroundColor(backgroundColorWhite)

                // The inflated toolbar is cast to NavigationToolBar; a layout whose root is
                // another view type throws here.
                toolBar = ankoView({ it.inflateToolBar(LayoutIds.navigationtoolbar) as NavigationToolBar }, theme = 0) {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setBackButtonIcon(R.drawable.ic_navigation_primary_left)
                }

                // MATCH_PARENT height below a WRAP_CONTENT toolbar in a vertical LinearLayout
                // gives the list the remaining space.
                recyclerView = ankoView({ RecyclerView(it) }, theme = 0) {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }

            holder = HelpScreenHolder(
                view = layout,
                toolBar = toolBar!!,
                recyclerView = recyclerView
            )

            // Injection runs after the views exist and before the fragment returns its view, so
            // `source` and `model` are set by the time onViewCreated uses them.
            HelpScreenInjection.inject(this)

            return holder.view
        }

        return null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        with(holder) {
            toolBar.title = (source as StringResources).helpPageTitle
            toolBar.setOnBackButtonClickListener {
                model.handleBackPressEvent()
            }

            // One adapter is shared by all three binders, so read, email and call entries appear
            // in the same list.
            val adapter = ListBinderAdapter()
            // The read binder gets all its texts here and is never given model data, unlike the
            // other two binders.
            readBinder = ReadBinder(
                adapter = adapter,
                readText = (source as StringResources).readText,
                robotsText = (source as StringResources).robotsText,
                termsText = (source as StringResources).termsText
            )
            emailBinder = EmailBinder(
                adapter = adapter,
                emailText = (source as StringResources).emailText
            )
            callBinder = CallBinder(
                adapter = adapter,
                callText = (source as StringResources).callText
            )

            adapter.addBinder(readBinder)
            adapter.addBinder(emailBinder)
            adapter.addBinder(callBinder)

            // Click handlers take no item data; each only forwards to the matching model action.
            readBinder.onClickListener = {
                model.read()
            }

            emailBinder.onClickListener = {
                model.email()
            }

            callBinder.onClickListener = {
                model.call()
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            // Emails and phones are fetched once, when the view is created; later changes in the
            // model are not pushed to the list here.
            emailBinder.bind(model.emails())
            callBinder.bind(model.phones())
        }
    }

    override fun onPause() {
        super.onPause()

        // Hides the soft keyboard whenever the fragment pauses, if it is still attached to an
        // activity.
        activity?.let {
            it.hideKeyboard()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
