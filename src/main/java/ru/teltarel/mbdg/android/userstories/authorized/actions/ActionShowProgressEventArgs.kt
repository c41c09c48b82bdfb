package ru.teltarel.mbdg.android.userstories.authorized.actions

/** Shows ([isLoading] true) or hides the progress over a product page while an action runs; the page marks it handled. */
class ActionShowProgressEventArgs(val isLoading: Boolean) {
    var isHandled = false
}
