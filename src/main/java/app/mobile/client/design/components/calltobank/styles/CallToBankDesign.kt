package app.mobile.client.design.components.calltobank.styles

/** The "call the bank" row's design under the name the notices use. */
typealias CallToBankDesign = lib.ui.kit.components.core.calltobank.style.CallToBankDesign
