package app.loyalty.network

/** True for the result code of a loyalty answer the bank carried out ("LOYL.00000"). */
val String?.success: Boolean
    get() = this == "LOYL.00000"
