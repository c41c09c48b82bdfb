package app.bank.client.kit.components.search.design

/** The kit's default search field: the light input colours. */
typealias DefaultSearchFieldDesign = app.ui.input.colors.LightInputColors
