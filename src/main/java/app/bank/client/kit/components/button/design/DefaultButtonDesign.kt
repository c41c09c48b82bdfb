package app.bank.client.kit.components.button.design

/** The kit's default button: a lesser action, primary text on light grey. */
typealias DefaultButtonDesign = uikit.bank.mobile.core.components.button.design.SecondaryButtonDesign
