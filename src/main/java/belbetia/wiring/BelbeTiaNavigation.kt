package belbetia.wiring

import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Where the requisites screen goes: back, or away on its navigation context. */
interface BelbeTiaNavigation {
    val navigationContext: ScreenNavigationContext<Fragment>

    fun clear()
}
