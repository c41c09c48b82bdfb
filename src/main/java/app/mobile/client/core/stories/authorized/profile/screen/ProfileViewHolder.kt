package app.mobile.client.core.stories.authorized.profile.screen

import android.view.View
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import ru.teltarel.mbdg.rbmk.components.navigationtoolbar.NavigationToolBar
import ru.teltarel.mbdg.rbmk.components.servicecatalog.ServiceCatalogView

/** The profile screen's views: its bar, a row per section, and the exit and logout buttons. */
class ProfileViewHolder(
    val view: View,
    val navigationBar: NavigationToolBar,
    val savedCard: ServiceCatalogView,
    val subscriptions: ServiceCatalogView,
    val autoPay: ServiceCatalogView,
    val sbp: ServiceCatalogView,
    val tariffs: ServiceCatalogView,
    val help: ServiceCatalogView,
    val settings: ServiceCatalogView,
    val about: ServiceCatalogView,
    val exit: ButtonView,
    val logout: ButtonView
)
