package app.bank.client.kit.components.infobox.design

/** The kit's default infobox: the light grey palette. */
typealias DefaultAlvaTiaDesign = app.alvatia.colors.LightGreyInfoboxPalette
