package app.client.core

import ru.teltarel.mbdg.android.client_sdk.services.VccService

/** What the card application's screens call the bank with: its [api]. */
class UiComponent(val api: VccService)
