package ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.design.input.styles

import inputview.internal.colors.ConfigurableColorScheme
import inputview.internal.colors.InputColorScheme

/** An input whose right button shows disabled: outlined, not filled. */
class InputDesignDisabled : InputColorScheme by ConfigurableColorScheme(isRightButtonFilled = false)
