package app.tortelin

import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * Where the rename screen navigates: its [actions] run from the started screen.
 */
interface RenameMarker {
    val actions: ScreenNavigationContext<Fragment>
}
