package app.enums.switchmap

import app.bank.client.core.stories.authorized.payments.transfers.model.TemplatesState as ViewState
import app.template.data.TemplateOperationType
import app.template.data.TemplateDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TemplatesStateTest {

    private fun template(name: String, updated: String) = TemplateDataModel(name, name, TemplateOperationType.NONE, null, null, updated, null)

    /** With as many templates as the row holds, it shows the ones changed last, and offers the rest. */
    @Test
    fun aFullRowShowsTheTemplatesChangedLast() {
        val state = TemplatesState(listOf(template("A", "2021-01-01"), template("B", "2021-03-01"), template("C", "2021-02-01")), 2)
            .reduce(ViewState.Loading) as ViewState.Loaded
        assertEquals(listOf("B", "C"), state.items.map { it.templateName })
        assertTrue(state.hasMore)
    }
}
