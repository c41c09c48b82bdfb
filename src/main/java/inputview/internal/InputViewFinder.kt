/*
 * Finds the PrefixSuffixEditText with ViewIds.inputViewId inside the InputView; the search repeats
 * on each call, so it follows the current hierarchy and yields null when no match exists.
 */
package inputview.internal

import app.resources.ViewIds
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.teltarel.mbdg.rbmk.components.inputview.PrefixSuffixEditText

internal class InputViewFinder(private val inputView: InputView) : () -> PrefixSuffixEditText? {

    override fun invoke(): PrefixSuffixEditText? {
        return inputView.findViewById(ViewIds.inputViewId)
    }
}
