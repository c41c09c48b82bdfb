package app.bank.client.kit.components.toolbar.design

/** The kit's default navigation toolbar: the light colour scheme. */
typealias DefaultNavigationToolBarDesign = ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme
