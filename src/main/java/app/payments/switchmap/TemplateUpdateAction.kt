/*
 * Sends a TemplateUpdateRequest event with the field's current value.
 */
package app.payments.switchmap

internal class TemplateUpdateAction(
    private val viewModel: TemplateVendorEditViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        val component = viewModel.components?.getOrNull(index)
        // An out-of-range index gives a null value.
        val event = TemplateUpdateRequest(index, component?.value, null)
        // offer does not suspend; if the channel cannot take the event now, it is dropped.
        viewModel.eventChannel.offer(event)
    }
}
