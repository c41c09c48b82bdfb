package app.transfer.interactor.model

/** How a typed phone began before it was normalised to "79...": as it was, with 8, or with 9. */
enum class PhonePrefixType {
    NONE,
    PHONE_8,
    PHONE_9
}
