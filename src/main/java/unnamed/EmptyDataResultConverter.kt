package unnamed

import app.common.converter.Converter
import app.finance.products.ui.cardpin.BradeLorResult
import ru.teltarel.mbdg.android.client_sdk.dto.EmptyDataResultDto

val EmptyDataResultConverter = Converter<EmptyDataResultDto, BradeLorResult> { data ->
    val result = data.a()
    // Arguments are positional, so swapping c() and b() changes which fields they fill.
    BradeLorResult(
        result.a(),
        result.c(),
        result.b(),
        result.d()
    )
}
