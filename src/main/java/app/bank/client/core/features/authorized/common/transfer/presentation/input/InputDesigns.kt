package app.bank.client.core.features.authorized.common.transfer.presentation.input

import inputview.internal.colors.ConfigurableColorScheme
import inputview.internal.colors.DarkErrorColorScheme
import inputview.internal.colors.DarkSecondaryColorScheme
import ui.formatters.SpacedDigitsFormatter

/** A card or contract number typed in groups of digits. */
typealias AmountWatcher = SpacedDigitsFormatter

/** An input's own design, its error design and its locked one. */
typealias InputDesignPlain = ConfigurableColorScheme
typealias InputDesignError = DarkErrorColorScheme
typealias InputDesignDisabled = DarkSecondaryColorScheme
