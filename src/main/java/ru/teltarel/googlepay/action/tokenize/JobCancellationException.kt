package ru.teltarel.googlepay.action.tokenize

import java.util.concurrent.CancellationException

/** Cancels a card's tokenization because the user called it off. */
class JobCancellationException : CancellationException("Tokenization cancelled")
