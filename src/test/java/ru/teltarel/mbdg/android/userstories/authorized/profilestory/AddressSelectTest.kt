package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.address.select.SharedAddressViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.ProductsHost
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

/** The address search, with the bank stand-in's suggestions from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class AddressSelectTest {

    private val host = ProductsHost("profile")

    @After
    fun stop() = host.stop()

    /**
     * The user logs in and opens the profile tab, whose graph holds the address search; no screen of the first commit
     * opens it, so it is opened there as a screen that asks for an address would.
     */
    private fun search(text: String): androidx.fragment.app.FragmentActivity {
        val activity = host.login()
        activity.findViewById<BottomNavigationView>(R.id.bottomBarId)!!.selectedItemId = R.id.settings_graph
        host.waitFor { host.navHost.view }
        host.navigation.navigate(R.id.address_select_screen, bundleOf("CURRENT_ADDRESS_ARG" to ""))
        host.waitFor { activity.findViewById<PaymentsInputView>(R.id.address_input_id) }.text = text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        return activity
    }

    /** Typed words bring the bank's suggestions; the tapped one is handed back to the screen that asked. */
    @Test
    fun anAddressIsChosenFromTheSuggestions() {
        val activity = search("Тверская")
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.suggestions_list_id)?.takeIf { it.childCount == 2 } }
        assertTrue(host.server.requests.single { it.path == SUGGEST }.body.contains("Тверская"))

        (list.getChildAt(0) as TextView).performClick()
        val shared = ViewModelProviders.of(activity).get(SharedAddressViewModel::class.java)
        assertEquals("г Москва, ул Тверская", host.waitFor { shared.addressLiveData.value })
        host.waitFor { true.takeIf { activity.findViewById<PaymentsInputView>(R.id.address_input_id) == null } }
    }

    /** Fewer than three letters ask the bank nothing and list no suggestions. */
    @Test
    fun twoLettersAskNothing() {
        val activity = search("Тв")
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.suggestions_list_id)!!.childCount)
        assertTrue(host.server.requests.none { it.path == SUGGEST })
    }

    private companion object {
        const val SUGGEST = "/sale/dadata/suggest/address"
    }
}
