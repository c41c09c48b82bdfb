package app.templates.list

import app.template.data.TemplateOperationType

/** The icons of a new template: that of its kind of operation, named as the template, and the bank's chosen one, if any. */
data class IconState(private val type: TemplateOperationType?, private val name: String?, val serverIcon: String?) {
    fun icon() = type

    fun text() = name
}

/** What the new template's screen is told to do. */
sealed class ViewEvent {
    object ShowProgress : ViewEvent()
    object Submit : ViewEvent()
    data class SetButtonEnabled(val enabled: Boolean) : ViewEvent()
    data class SetText(val text: String?) : ViewEvent()
}
