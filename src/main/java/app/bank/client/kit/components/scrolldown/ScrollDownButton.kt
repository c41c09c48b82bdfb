package app.bank.client.kit.components.scrolldown

/** The bar with a title and an icon on its right that leads further down a screen. */
typealias ScrollDownButton = ui.textaction.TextActionView
