package app.mobile.client.core.stories.authorized.main.cards.result.fatal.layout.binding

import android.view.View
import app.loyalty.cashback.ui.ResultCardViews
import ru.teltarel.android.beta.R

/** The views of a fatal_loyalty_screen layout. */
fun View.bindResultCard() = ResultCardViews(
    this,
    findViewById(R.id.card),
    findViewById(R.id.title),
    findViewById(R.id.message),
    findViewById(R.id.topButton),
    findViewById(R.id.bottomButton)
)
