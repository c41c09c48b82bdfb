package autopay.confirm.ui

/**
 * Because the class is sealed, a when over ConfirmEvent must cover both LoadingEvent and
 * ReadyEvent.
 */
sealed class ConfirmEvent {

    object LoadingEvent : ConfirmEvent()
    /**
     * Событие отображения контента экрана.
     */
    object ReadyEvent : ConfirmEvent()
}
