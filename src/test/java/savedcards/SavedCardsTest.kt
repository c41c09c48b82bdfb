package savedcards

import android.view.View
import android.widget.TextView
import app.client.di.AppComponent
import app.client.di.AppComponentImpl
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.android.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.savedcards.view.SavedCardsScreen
import ru.teltarel.mbdg.rbmk.components.buttonview.ButtonView
import savedcards.ui.CardViewHolder

/** The saved cards of other banks: listed from the bank's card aliases, and one deleted. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {

    private var host = ProductsHost("savedcards")

    @After
    fun stop() = host.stop()

    /** From the profile the user opens the saved cards: their screen's view. */
    private fun openSavedCards(): View {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { activity.findViewById<View>(R.id.saved_card) }.tap()
        return host.waitFor {
            activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
                .firstNotNullOfOrNull { it.childFragmentManager.primaryNavigationFragment as? SavedCardsScreen }?.view
        }
    }

    /** From the profile the user opens the saved cards, which the bank lists, and deletes one of them: the list shows again without it. */
    @Test
    fun savedCardsAreListedAndOneIsDeleted() {
        val screen = openSavedCards()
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

    /** A user with no saved cards is offered to add one, not a repeat of a failure. */
    @Test
    fun withNoSavedCardsTheAddButtonShows() {
        host = ProductsHost("savedcards-none")
        val screen = openSavedCards()
        val strings = (RuntimeEnvironment.getApplication().getKoin().get<AppComponent>() as AppComponentImpl).stringResources
        host.waitFor { host.findAll(screen, ButtonView::class.java).firstOrNull { it.isShown && it.title.toString() == strings.savedCardAddButton.toString() } }
        assertTrue(host.findAll(screen, ButtonView::class.java).none { it.isShown && it.title.toString() == strings.savedCardsRetryButton.toString() })
    }
}
