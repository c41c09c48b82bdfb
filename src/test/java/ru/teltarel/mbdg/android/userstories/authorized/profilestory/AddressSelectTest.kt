package ru.teltarel.mbdg.android.userstories.authorized.profilestory

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.tap
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.paymentsinputview.PaymentsInputView

/** The address search, with the bank stand-in's suggestions from src/test/resources/profile. */
@RunWith(RobolectricTestRunner::class)
class AddressSelectTest {

    private val host = ProductsHost("profile")

    @After
    fun stop() = host.stop()

    /** The user follows the personal-data link from the launcher and taps the claim's value row, which opens the address search. */
    private fun search(text: String): androidx.fragment.app.FragmentActivity {
        val activity = host.login("app://OPEN_CHANGE_PERSONAL_DATA_SCREEN")
        host.waitFor { activity.findViewById<CounterInputView>(R.id.change_data_comment)?.text?.toString()?.ifEmpty { null } }
        activity.findViewById<TextView>(R.id.change_data_value)!!.tap()
        host.waitFor { activity.findViewById<PaymentsInputView>(R.id.address_input_id) }.text = text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        return activity
    }

    /** Typed words bring the bank's suggestions; the tapped one goes back to the claim as its text. */
    @Test
    fun anAddressIsChosenFromTheSuggestions() {
        val activity = search("Тверская")
        val list = host.waitFor { activity.findViewById<RecyclerView>(R.id.suggestions_list_id)?.takeIf { it.childCount == 2 } }
        assertTrue(host.server.requests.single { it.path == SUGGEST }.body.contains("Тверская"))

        (list.getChildAt(0) as TextView).tap()
        val text = host.waitFor { activity.findViewById<CounterInputView>(R.id.change_data_comment) }
        assertEquals("г Москва, ул Тверская", text.text.toString())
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
