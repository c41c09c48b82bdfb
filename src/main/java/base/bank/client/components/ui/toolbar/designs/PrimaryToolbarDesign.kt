package base.bank.client.components.ui.toolbar.designs

import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/** The toolbar's primary colours: the light scheme's. */
typealias PrimaryToolbarDesign = LightColorScheme
