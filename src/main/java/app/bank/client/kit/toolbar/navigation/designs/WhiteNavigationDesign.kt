package app.bank.client.kit.toolbar.navigation.designs

/** The white toolbar of the logged-out screens. */
typealias WhiteNavigationDesign = ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
