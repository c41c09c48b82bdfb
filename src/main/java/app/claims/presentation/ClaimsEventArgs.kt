package app.claims.presentation

/** The free-form claim's events, under the names its view model gives them. */
typealias SelectDeliveryTypeEventArgs = AttachmentPickerState
typealias SelectDeliveryAddressEventArgs = AttachmentListState
typealias ShowRepeatableFatalEventArgs = ErrorFormState
typealias ShowFileErrorEventArgs = FileErrorState
typealias DoNotAskAgainEventArgs = AttachmentIdleState
