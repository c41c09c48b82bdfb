package autopay.model2

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * Модель информации по автоплатежу на оплату мобильной связи.
 *
 * @property payId Идентификатор автоплатежа.
 * @property autoPayTitle Название автоплатежа.
 * @property cardId Идентификатор карты, с которой производится списание.
 * @property phoneNumber Номер телефона, на который производится зачисление средств.
 * @property minSum Минимально допустимая сумма одного авто платежа [BigDecimal].
 * @property amount Сумма списания.
 * @property monthLimit Месячный лимит списаний.
 * @property currency Валюта, в которой проводятся платежи.
 * @property vendorIcon Иконка оператора мобильной связи.
 */
data class MobileAutoPayInfoModel(
    val payId: String,
    val autoPayTitle: String,
    val cardId: String,
    val phoneNumber: String,
    val minSum: BigDecimal,
    val amount: BigDecimal,
    val monthLimit: BigDecimal,
    val currency: String,
    val vendorIcon: String?
) : Parcelable {
    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel exactly. A Parcel has no field
     * names, so reordering either side shifts every value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(payId)
            writeString(autoPayTitle)
            writeString(cardId)
            writeString(phoneNumber)
            // BigDecimal goes through Serializable, so createFromParcel casts each value back.
            // Anything that is not a BigDecimal at that position makes the cast throw.
            writeSerializable(minSum)
            writeSerializable(amount)
            writeSerializable(monthLimit)
            writeString(currency)
            // vendorIcon is the only nullable field. writeString accepts null, and readString
            // returns it as null.
            writeString(vendorIcon)
        }
    }

    companion object CREATOR : Parcelable.Creator<MobileAutoPayInfoModel> {

        override fun createFromParcel(source: Parcel) = MobileAutoPayInfoModel(
            payId = source.readString()!!,
            autoPayTitle = source.readString()!!,
            cardId = source.readString()!!,
            phoneNumber = source.readString()!!,
            minSum = source.readSerializable() as BigDecimal,
            amount = source.readSerializable() as BigDecimal,
            monthLimit = source.readSerializable() as BigDecimal,
            currency = source.readString()!!,
            vendorIcon = source.readString()
        )

        override fun newArray(size: Int): Array<MobileAutoPayInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
