package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.address.select.SharedAddressViewModel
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

    private val host = ProductsHost("profile", R.navigation.settings_graph)

    @After
    fun stop() = host.stop()

    private fun search(text: String): androidx.fragment.app.FragmentActivity {
        val activity = host.start()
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
        assertTrue(host.server.requests.single().body.contains("Тверская"))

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
        assertTrue(host.server.requests.isEmpty())
    }
}
