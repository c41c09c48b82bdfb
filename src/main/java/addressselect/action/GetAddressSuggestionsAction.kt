/*
 * Turns a typed address query into highlighted suggestion text pushed into a LiveData view state.
 * execute trims the query, records it through reduceState, and cancels any pending search. It then
 * either clears suggestions for short queries or shows loading and starts a delayed search.
 * addressSearch fetches plain strings, highlightMatches styles them, and reduceState applies each
 * action's reduce to the current state. searchJob is the state shared between calls, letting a
 * newer query cancel an older pending search.
 */
package addressselect.action

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.address.interactor.AddressInteractor
import app.address.interactor.AddressInteractorImpl
import app.address.interactor.request.AddressSuggestionRequest
import app.address.repository.AddressRepositoryImpl
import app.address.select.AddressSelectAction
import app.address.select.AddressSelectViewState
import app.address.select.InputTextChangedAction
import app.address.select.SetSuggestionsAction
import app.address.select.ShowSuggestionsErrorAction
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GetAddressSuggestionsAction(
    private val highlightColor: Int,
    private val viewState: MutableLiveData<AddressSelectViewState>,
    private val interactor: AddressInteractor
) {

    /**
     * Job of the pending delayed search, kept across execute calls so that the next call can
     * cancel it.
     */
    private var searchJob: Job? = null

    suspend fun execute(query: String) {
        val suggestion = query.trim()
        reduceState(InputTextChangedAction(suggestion, suggestion.isNotEmpty()))
        try {
            searchJob?.cancel()
            // A query of "ab" (length 2) clears the list and hides loading without any request,
            // while "abc" shows loading and schedules a search.
            if (suggestion.length < 3) {
                viewState.value?.let { value ->
                    viewState.setValue(
                        value.copy(
                            addressSuggestion = emptyList(),
                            isInputValueHintVisible = true,
                            isSuggestionsErrorVisible = false,
                            isSuggestionsLoadingVisible = false
                        )
                    )
                }
            } else {
                viewState.value?.let { value ->
                    viewState.setValue(
                        value.copy(
                            addressSuggestion = emptyList(),
                            isInputValueHintVisible = true,
                            isSuggestionsErrorVisible = false,
                            isSuggestionsLoadingVisible = true
                        )
                    )
                }
                // Debounce the search so that fast typing triggers only one request
                coroutineScope {
                    // coroutineScope does not return until this job finishes or is cancelled, so
                    // execute suspends through the whole delay and search.
                    searchJob = launch {
                        delay(300)
                        addressSearch(suggestion)
                    }
                }
            }
        } catch (ex: CancellationException) {
            // Rethrowing keeps a cancelled search from being shown as an error. Any other
            // exception, including one thrown by the repository inside the launched job, ends in
            // ShowSuggestionsErrorAction.
            throw ex
        } catch (ex: Exception) {
            reduceState(ShowSuggestionsErrorAction)
        }
    }

    private suspend fun addressSearch(query: String) {
        val addressQuery = AddressSuggestionRequest(query)
        val suggestions = ((interactor as AddressInteractorImpl).repository as AddressRepositoryImpl).getAddressSuggestion(addressQuery)
        val formattedSuggestions = highlightMatches(suggestions, query)
        // The second argument is true only when the repository returned no strings.
        reduceState(SetSuggestionsAction(formattedSuggestions, suggestions.isEmpty()))
    }

    private fun highlightMatches(list: List<String>, query: String): List<CharSequence> {
        val queryWords = query.split(" ")

        return list.map {
            val spannable = SpannableString(it)
            for (word in queryWords) {
                // Consecutive spaces give empty words, which would match forever
                if (word.isEmpty()) continue
                // Matching ignores case. For the query "main st" against "Main Street", "main" is
                // highlighted at 0..4 and "st" at 5..7, each with both a color span and a bold
                // span.
                var start = spannable.indexOf(word, ignoreCase = true)
                while (start != -1) {
                    val end = start + word.length
                    spannable.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The search resumes at end, so overlapping occurrences are skipped. For
                    // example, "aa" in "aaa" is highlighted only at 0..2.
                    start = spannable.indexOf(word, end, ignoreCase = true)
                }
            }
            spannable
        }
    }

    /**
     * Does nothing when value returns null.
     */
    private fun reduceState(action: AddressSelectAction) {
        viewState.value?.let { value ->
            viewState.setValue(action.reduce(value))
        }
    }
}
