/*
 * A fragment that builds the authorized profile screen in two lifecycle steps. First, onCreateView
 * inflates the layout, styles the toolbar, the eight catalog rows and the two buttons, packs them
 * into a ProfileViewHolder stored in holder, and calls injectProfileScreen with the fragment. Then
 * onViewCreated reads holder and source, fills in titles and descriptions, and attaches a wrapped
 * click listener to every row and button. Since both fields are lateinit, holder and source must
 * be assigned before onViewCreated reads them, or the read throws. Separately, onStart reapplies a
 * theme to the host activity every time the fragment starts.
 */
package ru.teltarel.mbdg.android.userstories.authorized.profilestory.profilescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.config.ModuleMarker
import app.config.StringResources
import ru.teltarel.mbdg.android.base.BaseFragment
import app.mobile.client.core.stories.authorized.profile.screen.AboutClickListener
import app.mobile.client.core.stories.authorized.profile.screen.AutoPayClickListener
import app.mobile.client.core.stories.authorized.profile.screen.ClickListenerWrapper
import app.mobile.client.core.stories.authorized.profile.screen.ExitClickListener
import app.mobile.client.core.stories.authorized.profile.screen.HelpClickListener
import app.mobile.client.core.stories.authorized.profile.screen.LogoutClickListener
import app.mobile.client.core.stories.authorized.profile.screen.ProfileViewHolder
import app.mobile.client.core.stories.authorized.profile.screen.SavedCardClickListener
import app.mobile.client.core.stories.authorized.profile.screen.SbpClickListener
import app.mobile.client.core.stories.authorized.profile.screen.SettingsClickListener
import app.mobile.client.core.stories.authorized.profile.screen.SubscriptionsClickListener
import app.mobile.client.core.stories.authorized.profile.screen.TariffsClickListener
import app.mobile.client.core.stories.authorized.profile.screen.injectProfileScreen
import app.mobile.client.core.stories.authorized.profile.screen.model.ProfileModel
import app.mobile.client.core.stories.common.ui.theme.helpers.setMMRolightTheme
import app.mobile.client.core.utils.coloredDrawable
import app.mobile.client.core.utils.mapContextDrawableFromAttr
import uikit.bank.mobile.core.components.button.design.ButtonDesignPrimary
import uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
import ui.servicecatalog.style.SecondaryStyle
import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView
import app.ui.util.ViewUtils

class ProfileScreen : BaseFragment() {

    /**
     * Read only in onViewCreated, where it is cast to StringResources on every access. A value of
     * another type fails each cast with ClassCastException, and an unassigned field throws
     * UninitializedPropertyAccessException.
     */
    lateinit var source: ModuleMarker

    lateinit var model: ProfileModel

    /**
     * Assigned in onCreateView and read in onViewCreated. This relies on the fragment lifecycle
     * running onCreateView first for the same view.
     */
    lateinit var holder: ProfileViewHolder

    override fun onStart() {
        super.onStart()
        // The activity is null while the fragment is detached, so let skips the theme call in that
        // case. Because this runs in onStart, the theme is applied again after each stop and
        // start.
        activity?.let { setMMRolightTheme(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToRoot means container only supplies layout parameters. The
        // fragment framework adds the returned view itself. Inside this apply block, this is the
        // inflated root view.
        return inflater.inflate(R.layout.profile_screen_1_6_0, container, false).apply {
            //navigation
            val navigationBar = findViewById<NavigationToolBar>(R.id.navigationBarViewId)
            navigationBar.design = LightColorScheme()

            //saved card
            val savedCard = findViewById<ServiceCatalogView>(R.id.saved_card)
            // Each catalog row follows the same pattern: its own avatar icon, the shared chevron
            // as the right icon, then a design.
            savedCard.avatarIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_by_card_number
            )
            savedCard.rightIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_chevron_right
            )
            savedCard.design = SecondaryStyle()

            //subscriptions
            val subscriptions = findViewById<ServiceCatalogView>(R.id.subscriptions)
            subscriptions.avatarIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.icon_operations_fine
            )
            subscriptions.rightIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_chevron_right
            )
            subscriptions.design = SecondaryStyle()

            //auto payment
            val autoPayment = findViewById<ServiceCatalogView>(R.id.auto_pay)
            // Because apply returns its receiver, the drawable passed to coloredDrawable is the
            // one stored as avatarIcon, and whatever coloredDrawable returns is dropped. The tint
            // color is resolved from the uiColorFill theme attribute of this view's context.
            autoPayment.avatarIcon =
                mapContextDrawableFromAttr(
                    context,
                    R.drawable.ic_settings_auto_pay
                ).apply { coloredDrawable(ViewUtils.getColorFromAttr(context, R.attr.uiColorFill)) }
            autoPayment.rightIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_chevron_right
            )
            autoPayment.design = SecondaryStyle()

            //sbp
            val sbpView = findViewById<ServiceCatalogView>(R.id.sbp)
            // This is the only row built with SecondaryStyle(false) rather than the no-argument
            // form. It is also the only row whose design is set before its icons.
            sbpView.design = SecondaryStyle(false)
            sbpView.avatarIcon =  mapContextDrawableFromAttr(
                context,R.drawable.ic_sbp
            )
            sbpView.rightIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_chevron_right
            )

            //tariffs
            val tariffsView = findViewById<ServiceCatalogView>(R.id.tariffs)
            tariffsView.avatarIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_tariff_limit
            )
            tariffsView.rightIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_chevron_right
            )
            tariffsView.design = SecondaryStyle()

            //help
            val helpView = findViewById<ServiceCatalogView>(R.id.help)
            helpView.avatarIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_help
            )
            helpView.rightIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_chevron_right
            )
            helpView.design = SecondaryStyle()

            //settings
            val settingsView = findViewById<ServiceCatalogView>(R.id.settings)
            settingsView.avatarIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_settings__profile
            )
            settingsView.rightIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_chevron_right
            )
            settingsView.design = SecondaryStyle()

            //about
            val aboutView = findViewById<ServiceCatalogView>(R.id.about)
            aboutView.avatarIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_teltarel
            )
            aboutView.rightIcon = mapContextDrawableFromAttr(
                context,
                R.drawable.ic_chevron_right
            )
            aboutView.design = SecondaryStyle()

            //exit
            val exit = findViewById<ButtonView>(R.id.exit).also{
                it.design = ButtonDesignPrimary()
            }

            //logout
            val logout = findViewById<ButtonView>(R.id.logout).also{
                it.design = SecondaryButtonDesign()
            }

            // Here this is the inflated root view, not the fragment. Each view goes into the
            // holder in this positional order, and onViewCreated reads them back through the
            // holder's properties.
            holder = ProfileViewHolder(
                this,
                navigationBar,
                savedCard,
                subscriptions,
                autoPayment,
                sbpView,
                tariffsView,
                helpView,
                settingsView,
                aboutView,
                exit,
                logout
            )
            // The label is needed because plain this inside apply refers to the view. The call
            // comes after holder is assigned, so holder is already set by the time it runs.
            injectProfileScreen(this@ProfileScreen)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Inside this block, names such as autoPay, sbp and tariffs resolve to holder properties,
        // not to the local variables from onCreateView.
        holder.apply {
            // source is cast again for every assignment. Each cast is checked separately, so a
            // wrong type fails at the first one.
            navigationBar.expandedTitle = (source as StringResources).profileTitle
            savedCard.textTitle = (source as StringResources).savedCardTitle
            savedCard.textDescription = (source as StringResources).savedCardDescription

            subscriptions.textTitle = (source as StringResources).subscriptionsTitle
            subscriptions.textDescription = (source as StringResources).subscriptionsDescription

            autoPay.textTitle = (source as StringResources).autoPayTitle
            autoPay.textDescription = (source as StringResources).autoPayDescription

            sbp.textTitle = (source as StringResources).sbpTitle
            sbp.textDescription = (source as StringResources).sbpDescription

            tariffs.textTitle = (source as StringResources).tariffsTitle
            tariffs.textDescription = (source as StringResources).tariffsDescription

            help.textTitle = (source as StringResources).helpTitle
            help.textDescription = (source as StringResources).helpDescription

            settings.textTitle = (source as StringResources).settingsTitle
            settings.textDescription = (source as StringResources).settingsDescription

            about.textTitle = (source as StringResources).aboutTitle
            // This description is a fixed literal, unlike every other text here, so it does not
            // depend on source.
            about.textDescription = "Приложение Пример Банк"

            // Each listener receives the fragment and is wrapped in ClickListenerWrapper before it
            // is attached. Rows and buttons follow the same wrapping pattern.
            subscriptions.setOnClickListener(ClickListenerWrapper(SubscriptionsClickListener(this@ProfileScreen)))
            savedCard.setOnClickListener(ClickListenerWrapper(SavedCardClickListener(this@ProfileScreen)))
            help.setOnClickListener(ClickListenerWrapper(HelpClickListener(this@ProfileScreen)))
            tariffs.setOnClickListener(ClickListenerWrapper(TariffsClickListener(this@ProfileScreen)))
            sbp.setOnClickListener(ClickListenerWrapper(SbpClickListener(this@ProfileScreen)))
            autoPay.setOnClickListener(ClickListenerWrapper(AutoPayClickListener(this@ProfileScreen)))
            settings.setOnClickListener(ClickListenerWrapper(SettingsClickListener(this@ProfileScreen)))
            about.setOnClickListener(ClickListenerWrapper(AboutClickListener(this@ProfileScreen)))

            // Inside this block, title and setOnClickListener act on the logout button, while
            // source still resolves to the fragment's field.
            logout.apply {
                title = (source as StringResources).logoutTitle
                setOnClickListener(ClickListenerWrapper(LogoutClickListener(this@ProfileScreen)))
            }
            exit.apply {
                title = (source as StringResources).exitTitle
                setOnClickListener(ClickListenerWrapper(ExitClickListener(this@ProfileScreen)))
            }
        }
    }

    /**
     * Always returns true for the BaseFragment hook.
     */
    override fun isNavigationEnabled() = true
}
