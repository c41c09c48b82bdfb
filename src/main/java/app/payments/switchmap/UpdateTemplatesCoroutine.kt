/*
 * Filters the view model's templates by an optional name query, sorts them by the chosen field and
 * publishes them as ScreenLoaded. run is an ordinary function that finishes in one call.
 */
package app.payments.switchmap

import app.template.data.TemplateDataModel
import app.templates.list.ScreenLoaded
import app.templates.list.SortField

public class UpdateTemplatesCoroutine(
    private val viewModel: TemplateListViewModel,
    private val query: CharSequence?,
    private val sortOrder: SortField
) {

    public fun run() {
        // Case-insensitive substring match on the template name
        var filtered: Collection<TemplateDataModel> = if (query.isNullOrEmpty()) {
            // A null or empty query keeps every template.
            viewModel.getTemplates()
        } else {
            viewModel.getTemplates().filter {
                it.templateName.contains(query, ignoreCase = true)
            }
        }

        // NAME sorts names A to Z; DATE puts the greatest updateDate first.
        val sorted = when (sortOrder) {
            SortField.NAME -> filtered.sortedWith(NameComparator<TemplateDataModel>())
            SortField.DATE -> filtered.sortedWith(DateComparator<TemplateDataModel>())
        }

        // The published list is new, because filter and sortedWith both return copies.
        viewModel.updateState(ScreenLoaded(sorted))
    }
}
