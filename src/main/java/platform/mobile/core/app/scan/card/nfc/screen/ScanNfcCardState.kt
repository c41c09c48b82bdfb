package platform.mobile.core.app.scan.card.nfc.screen

import mobile.banking.client.android.card.scan.result.CardScanResult

/** What the scan screen says: a prompt, a message, or the card read. */
sealed class ScanNfcCardContent {
    data class Title(val text: String?) : ScanNfcCardContent()
    data class Message(val text: String?) : ScanNfcCardContent()
    data class Success(val cardScanResult: CardScanResult) : ScanNfcCardContent()
}

data class ScanNfcCardState(val content: ScanNfcCardContent)
