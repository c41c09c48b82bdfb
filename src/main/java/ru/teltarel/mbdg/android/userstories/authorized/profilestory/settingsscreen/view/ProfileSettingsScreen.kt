/*
 * Builds a notification settings screen in code with the Anko DSL and redraws it from view states
 * that the view model emits. onCreateView builds the view tree, packs the widgets into a
 * ProfileSettingsViews holder and then calls the binder's inject. onViewCreated fills the texts
 * from source, wires the clicks to the model and observes getState, and each emitted value goes to
 * render. render switches on the profile state's subtype and sets the visibility of the progress
 * bar, info box, retry button and switch. Push status is requested again on every onResume, on a
 * tap of the retry button and on a tap of the info box in the permission error state.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.settingsscreen.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.lifecycle.Observer

import ru.teltarel.android.beta.R as ComponentsR
import palette.LightPalette
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.profile.settings.screen.ProfileSettingsScreenBinder
import app.profile.settings.ProfileSettingsViewModel
import profile.settings.screen.ProfileSettingsViewState
import profile.settings.screen.ProfileSettingsViews
import profile.settings.screen.ProfileState
import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import viewutil.inflateView
import app.client.mobile.android.utils.setStartDrawable
import viewutil.tint
import app.cards.mapping.DrawableUtils.vectorDrawable
import viewutil.applyTextColor
import viewutil.resolveColor

import org.jetbrains.anko.ankoView
import org.jetbrains.anko.appcompat.v7.switchCompat
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.constraint.layout.constraintLayout
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.scrollView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushAlertType
import ru.teltarel.mbdg.android.newcomponents.BankPreloaderView
import ru.teltarel.mbdg.rbmk.components.errorinfobox.ErrorInfobox
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import lib.ui.kit.widget.binding.setDesign

/**
 * The lifecycle order matters: holder is assigned in onCreateView, and model and source must be
 * set before onViewCreated reads them.
 */
class ProfileSettingsScreen : BaseFragment() {

    /**
     * Receives the getPushStatus and registerMFM calls. Being lateinit, any use before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var model: ProfileSettingsViewModel
    /**
     * Assigned at the end of onCreateView. render and the two style helpers read it, so no state
     * may be rendered before the view exists; the observer is registered only in onViewCreated.
     */
    lateinit var holder: ProfileSettingsViews
    /**
     * Supplies the screen title and the notification title, description and hint texts set in
     * onViewCreated.
     */
    lateinit var source: StringResources

    /**
     * Makes the switch interactive and gives the icon and label their active colours. Used when
     * the state's edit flag is null or true.
     */
    private fun setNotificationsEnabledStyle() {
        holder.notificationsSwitch.isEnabled = true
        holder.notificationsImage.drawable.tint(holder.rootView.context.resolveColor(R.attr.uiColorFill))
        holder.notificationsText.setTextColor(holder.rootView.context.resolveColor(R.attr.textColorPrimary))
    }

    /**
     * Mirror of the enabled style: locks the switch and dims the icon and label with navigation
     * and secondary text colours.
     */
    private fun setNotificationsDisabledStyle() {
        holder.notificationsSwitch.isEnabled = false
        holder.notificationsImage.drawable.tint(holder.rootView.context.resolveColor(R.attr.uiOnWhiteNavigation))
        holder.notificationsText.setTextColor(holder.rootView.context.resolveColor(R.attr.textColorSecondary))
    }

    /**
     * The when is the expression body, so it must cover every ProfileState subtype, and a new
     * subtype needs a branch here. Each branch sets the visibility of all four toggled views, so
     * the result never depends on which state came before.
     */
    fun render(state: ProfileSettingsViewState) = when (val settingsState = state.profileState) {
        is ProfileState.Loading -> {
            with(holder) {
                val message = settingsState.message

                notificationsInfoBox.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                // The loading message is shown as the spinner's title.
                progressBar.setTitleText(message)
                progressBar.start()
                repeatButton.visibility = View.GONE
                // The switch stays visible while loading and keeps whatever checked value it had.
                notificationsSwitch.visibility = View.VISIBLE
            }
        }

        is ProfileState.Loaded -> {
            with(holder) {
                val isChecked = settingsState.isActivated
                val shouldEnabled = settingsState.editFlag

                // A null isActivated leaves the switch's current checked state untouched instead
                // of forcing it off.
                if (isChecked != null) {
                    notificationsSwitch.isChecked = isChecked
                }

                // A null editFlag counts as editable. For example, editFlag = false selects the
                // disabled style, while null or true selects the enabled one.
                if (shouldEnabled == null || shouldEnabled) {
                    setNotificationsEnabledStyle()
                } else {
                    setNotificationsDisabledStyle()
                }

                notificationsInfoBox.visibility = View.GONE
                progressBar.visibility = View.GONE
                // The spinner animation is stopped as well as hidden, so it does not keep running
                // off screen.
                progressBar.stop()
                repeatButton.visibility = View.GONE
                notificationsSwitch.visibility = View.VISIBLE
            }
        }

        is ProfileState.Empty -> {
            with(holder) {
                // This branch uses fixed literal texts for the message and the retry label rather
                // than strings from source.
                val text = "Не удалось загрузить данные"

                notificationsInfoBox.visibility = View.VISIBLE
                notificationsInfoBox.setMessage(text)
                progressBar.visibility = View.GONE
                progressBar.stop()
                repeatButton.visibility = View.VISIBLE
                repeatButton.text = "Повторить попытку"
                // The switch is hidden, so the retry button is the only action left, and its click
                // calls getPushStatus again.
                notificationsSwitch.visibility = View.GONE
            }
        }

        is ProfileState.Alert -> {
            with(holder) {
                val message = settingsState.message
                val alertType = settingsState.alertType
                val shouldEnabled = settingsState.editFlag
                val isChecked = settingsState.isActivated

                if (isChecked != null) {
                    notificationsSwitch.isChecked = isChecked
                }

                if (shouldEnabled == null || shouldEnabled) {
                    setNotificationsEnabledStyle()
                } else {
                    setNotificationsDisabledStyle()
                }

                // A null alert type is handled like ERROR. Any other value leaves the info box
                // icon with whatever tint it already had.
                when (alertType) {
                    null, PushAlertType.ERROR -> {
                        notificationsInfoBox.iconDrawable?.tint(rootView.context.resolveColor(R.attr.uiColorWarning))
                    }
                    PushAlertType.WARNING -> {
                        notificationsInfoBox.iconDrawable?.tint(rootView.context.resolveColor(R.attr.textColorError))
                    }
                    else -> Unit
                }

                notificationsInfoBox.visibility = View.VISIBLE
                notificationsInfoBox.setMessage(message)
                progressBar.visibility = View.GONE
                progressBar.stop()
                repeatButton.visibility = View.GONE
                notificationsSwitch.visibility = View.VISIBLE
            }
        }

        is ProfileState.PermissionError -> {
            with(holder) {
                val text = settingsState.message

                notificationsInfoBox.visibility = View.VISIBLE
                notificationsInfoBox.setMessage(text)
                // In this state the info box text takes the link colour and the box itself becomes
                // tappable, and a tap re-requests push status.
                notificationsInfoBox.setTextColor(rootView.context.resolveColor(R.attr.textColorLink))
                notificationsInfoBox.setOnClickListener {
                    model.getPushStatus()
                }
                progressBar.visibility = View.GONE
                progressBar.stop()
                repeatButton.visibility = View.GONE
                // The switch is hidden, leaving the tappable message as the only control.
                notificationsSwitch.visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Push status is fetched each time the fragment resumes, so the screen reflects the
        // current state whenever it comes back to the front.
        model.getPushStatus()
    }

    override fun onPause() {
        super.onPause()
        // Closes any open soft keyboard when the screen loses focus.
        activity?.hideKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a container the fragment returns no view. onViewCreated then does not run and
        // holder stays unset.
        val containerContext = container?.context ?: return null

        // These lateinit locals are assigned inside the DSL lambdas while the tree is built. They
        // are read only after verticalLayout returns.
        lateinit var toolbar: NavigationToolBar
        lateinit var notificationsTitle: TextView
        lateinit var notificationsImage: ImageView
        lateinit var notificationsText: TextView
        lateinit var notificationsSwitch: SwitchCompat
        lateinit var notificationsHint: TextView
        lateinit var notificationsInfoBox: ErrorInfobox
        lateinit var repeatButton: TextView
        lateinit var progressBar: BankPreloaderView

        val rootView = containerContext.verticalLayout {
            layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            backgroundColor = context.resolveColor(R.attr.backgroundColorWhite)

            // The navigation toolbar is inflated from a layout resource and placed above the
            // scrolling content.
            toolbar = ankoView({ it.inflateView(ComponentsR.layout.navigationtoolbar) as NavigationToolBar }, 0) {
                setBackButtonIcon(R.drawable.ic_navigation_primary_left)
            }.lparams(matchParent, wrapContent)

            // With isFillViewport and a weight of 1, the scroll area takes all the height below
            // the toolbar.
            scrollView {
                isFillViewport = true

                constraintLayout {

                    // The view ids set here are required because the constraint attributes of the
                    // following views reference them.
                    notificationsTitle = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Title5) {
                        id = R.id.notificationsTitle
                        textColor = context.resolveColor(R.attr.colorTrend)
                    }.lparams {
                        width = dip(0)
                        leftMargin = dip(16)
                        topToTop = PARENT_ID
                        startToStart = PARENT_ID
                        endToEnd = PARENT_ID
                    }

                    notificationsImage = imageView {
                        id = R.id.notificationsImage
                        setImageDrawable(vectorDrawable(this, R.drawable.ic_profile_settings_notifications))
                    }.lparams {
                        leftMargin = dip(10)
                        topMargin = dip(14)
                        startToStart = PARENT_ID
                        topToBottom = R.id.notificationsTitle
                    }

                    // A width of 0 dp means match constraints, so the label stretches between the
                    // icon and the switch and is centred vertically on the icon.
                    notificationsText = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_TextSemibold) {
                        id = R.id.notificationsText
                        textColor = context.resolveColor(R.attr.colorTextPrimary)
                        gravity = Gravity.START
                    }.lparams {
                        width = dip(0)
                        leftMargin = dip(5)
                        rightMargin = dip(16)
                        startToEnd = R.id.notificationsImage
                        topToTop = R.id.notificationsImage
                        endToStart = R.id.notificationsSwitch
                        bottomToBottom = R.id.notificationsImage
                    }

                    // Vertically aligned with the description label and pinned to the parent's
                    // end.
                    notificationsSwitch = switchCompat {
                        id = R.id.notificationsSwitch
                    }.lparams {
                        rightMargin = dip(4)
                        topToTop = R.id.notificationsText
                        bottomToBottom = R.id.notificationsText
                        endToEnd = PARENT_ID
                    }

                    notificationsHint = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_Caption1) {
                        id = R.id.notificationsHint
                        textColor = context.resolveColor(R.attr.colorNavigationPrimary)
                        setLineSpacing(dip(1).toFloat(), 1.0f)
                    }.lparams {
                        width = dip(0)
                        topMargin = dip(4)
                        topToBottom = R.id.notificationsText
                        startToStart = R.id.notificationsText
                        endToStart = R.id.notificationsSwitch
                    }

                    // The info box starts hidden, and render shows it only for the Empty, Alert
                    // and PermissionError states.
                    notificationsInfoBox = ankoView({ ErrorInfobox(it) }, 0) {
                        id = R.id.notificationInfoBox
                        setDesign(LightPalette())
                        iconDrawable = vectorDrawable(this, R.drawable.ic_product_info_white)
                        visibility = View.GONE
                    }.lparams {
                        width = matchParent
                        topToBottom = R.id.notificationsHint
                        startToStart = PARENT_ID
                        endToStart = PARENT_ID
                        topMargin = dip(12)
                        horizontalMargin = dip(16)
                    }

                    // Placed below the info box and given no id. Only the Empty branch of render
                    // makes it visible.
                    repeatButton = ankoView({ AppCompatTextView(it, null, android.R.attr.textViewStyle) }, R.style.Rbmk_CaptionCaps1) {
                        textColor = context.resolveColor(R.attr.textColorPrimary)
                        setAllCaps(true)
                        visibility = View.GONE
                        gravity = Gravity.CENTER_HORIZONTAL
                        compoundDrawablePadding = dip(8)
                        val repeatIcon = vectorDrawable(this, R.drawable.ic_operation_repeat_small_white)
                        repeatIcon.tint(context.resolveColor(R.attr.uiOnWhiteNavigation))
                        setStartDrawable(this, repeatIcon)
                    }.lparams {
                        width = wrapContent
                        height = wrapContent
                        topToBottom = R.id.notificationInfoBox
                        endToEnd = PARENT_ID
                        startToStart = PARENT_ID
                        topMargin = dip(8)
                        horizontalMargin = dip(16)
                    }

                    // Anchored to the same spot below the hint as the info box. render never shows
                    // both at once: the progress bar appears only while loading, when the info box
                    // is gone.
                    progressBar = ankoView({ BankPreloaderView(it, "", 1) }, 0) {
                        titleView.applyTextColor(context.resolveColor(R.attr.textColorPrimary))
                        titleView.gravity = Gravity.CENTER_HORIZONTAL
                        setGravity(Gravity.CENTER_HORIZONTAL)
                        visibility = View.GONE
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(12)
                        topToBottom = R.id.notificationsHint
                        startToStart = PARENT_ID
                        endToStart = PARENT_ID
                    }
                }.lparams {
                    width = matchParent
                    verticalMargin = dip(28)
                }
            }.lparams {
                width = matchParent
                weight = 1f
            }
        }

        // The arguments are positional, so their order must match the ProfileSettingsViews
        // constructor.
        holder = ProfileSettingsViews(
            rootView,
            toolbar,
            notificationsTitle,
            notificationsImage,
            notificationsText,
            notificationsSwitch,
            notificationsHint,
            notificationsInfoBox,
            repeatButton,
            progressBar
        )
        // Called only after holder is built. onViewCreated, which runs next, reads model and
        // source.
        ProfileSettingsScreenBinder.inject(this)
        return holder.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(holder) {
            // navBar is the toolbar built above, passed to the holder as its second argument.
            navBar.setTitle(source.settingsScreenTitle)
            navBar.setOnBackButtonClickListener {
                activity?.onBackPressed()
            }
            notificationsTitle.text = source.notificationsTitleText
            notificationsText.text = source.notificationsDescriptionText
            notificationsHint.text = source.notificationsHintText
            // This is a click listener, so isChecked already holds the toggled value and that new
            // value goes to registerMFM. The switch's final position then comes from the next
            // state that render applies.
            notificationsSwitch.setOnClickListener {
                model.registerMFM(notificationsSwitch.isChecked)
            }
            repeatButton.setOnClickListener {
                model.getPushStatus()
            }
        }

        // The observer is bound to the view lifecycle, so emissions stop when the view is
        // destroyed and resume with a fresh view.
        model.getState().observe(viewLifecycleOwner, Observer { render(it) })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
