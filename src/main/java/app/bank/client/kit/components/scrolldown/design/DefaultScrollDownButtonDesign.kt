package app.bank.client.kit.components.scrolldown.design

/** The kit's default scroll-down button: primary text on white. */
typealias DefaultScrollDownButtonDesign = uikit.bank.mobile.core.components.button.design.LightButtonDesign
