/*
 * Sealed set of events for the template list: loading, empty or missing templates, loaded
 * templates, fatal errors with an optional message, and retry or refresh.
 */
package app.templates.list

import app.template.data.TemplateDataModel

sealed class ListEvent {
    object Loading : ListEvent()
    object NoTemplates : ListEvent()
    data class Fatal(val message: String?): ListEvent()
    data class ListLoaded(val templates: List<TemplateDataModel>) : ListEvent(){}
    object Retry : ListEvent()
    object Refresh : ListEvent()
    object Empty: ListEvent()
    object LoadError: ListEvent()
}
