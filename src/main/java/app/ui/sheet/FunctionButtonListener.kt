/*
 * Adapts a plain Kotlin lambda to the sheet's button listener interface.
 */
package app.ui.sheet

class FunctionButtonListener(private val f: (Int) -> Unit) :
        MessageSheetView.ButtonListener {

    override fun onButtonClick(id: Int) {
        f.invoke(id)
    }
}
