package platform.mobile.core.app.scan.card.nfc.screen

import java.util.ArrayDeque
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowIsoDep

/** A card held to the phone: its number is read from the record the card's file locator points to. */
@RunWith(RobolectricTestRunner::class)
class EmvCardReaderTest {

    private fun hex(text: String) = text.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    @Test
    fun theCardNumberComesFromTheRecordOfTheFileLocator() {
        val isoDep = ShadowIsoDep.newInstance()
        Shadow.extract<ShadowIsoDep>(isoDep).setTransceiveResponseQueue(ArrayDeque(listOf(
            // the payment environment names one application, A0000000031010
            hex("6F1E840E325041592E5359532E4444463031A50CBF0C094F07A00000000310109000"),
            hex("6F0B8407A0000000031010A5009000"),
            // processing options: no number, the file locator points to SFI 1, record 1
            hex("770A82020000940408010100" + "9000"),
            // the record: track 2 data 4276123412341234 = expiry and service code
            hex("70125710" + "4276123412341234D25122010000000F" + "9000")
        )))

        assertEquals("4276123412341234", EmvCardReader(isoDep).readCardNumber())
    }
}
