package vcc.domain.model

import android.os.Parcelable
import com.google.gson.Gson
import kotlinx.android.parcel.Parcelize
import ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart.StartDataDto

/**
 * The card application the bank started for the chosen card, handed from screen to screen. It
 * travels as the application's JSON, so that it survives the screens' saved state.
 */
@Parcelize
class ResidenceModel(private val application: String) : Parcelable {

    constructor(data: StartDataDto) : this(Gson().toJson(data))

    /** The application as the bank sent it; each read is a fresh copy. */
    val data: StartDataDto get() = Gson().fromJson(application, StartDataDto::class.java)
}
