package app.bank.client.kit.components.scrolldown.design

/** The kit's default scroll-down bar: the light text colours. */
typealias DefaultScrollDownButtonDesign = ui.palette.text.LightTextColors
