package app.payments.model

/** A phone picked from the contacts for the field at [index] of a provider's template. */
class VendorEditState(val index: Int, val phone: String?)
