package savedcards

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.savedcards.view.SavedCardsScreen
import savedcards.ui.CardViewHolder

/** The saved cards of other banks: listed from the bank's card aliases, and one deleted. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {

    private val host = ProductsHost("savedcards")

    @After
    fun stop() = host.stop()

    /** From the profile the user opens the saved cards, which the bank lists, and deletes one of them: the list shows again without it. */
    @Test
    fun savedCardsAreListedAndOneIsDeleted() {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { activity.findViewById<android.view.View>(R.id.saved_card) }.tap()
        val screen = host.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? SavedCardsScreen }?.view
        }
        val list = host.waitFor { host.find(screen, RecyclerView::class.java)?.takeIf { it.childCount == 2 } }
        val titles = host.findAll(list, TextView::class.java).map { it.text.toString() }
        assertTrue("Salary" in titles && "2200 **** **** 2222" in titles)

        (list.findViewHolderForAdapterPosition(1) as CardViewHolder).deleteView.tap()
        val delete = host.waitFor { host.server.requests.firstOrNull { it.method == "DELETE" } }
        assertEquals("/card/alias/AL2", delete.path)
        val left = host.waitFor { host.find(screen, RecyclerView::class.java)?.takeIf { it.isShown && it.childCount == 1 } }
        val shown = host.findAll(left, TextView::class.java).map { it.text.toString() }
        assertTrue("Salary" in shown && "2200 **** **** 2222" !in shown)
    }
}
