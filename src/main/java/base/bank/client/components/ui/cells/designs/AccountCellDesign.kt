package base.bank.client.components.ui.cells.designs

import ru.teltarel.mbdg.rbmk.theme.colors.LightColorScheme

/** An account cell's colours: the light scheme's. */
typealias AccountCellDesign = LightColorScheme
