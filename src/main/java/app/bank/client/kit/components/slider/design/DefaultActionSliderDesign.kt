package app.bank.client.kit.components.slider.design

/** The kit's default action slider: light buttons. */
typealias DefaultActionSliderDesign = button.style.LightButtonStyle
