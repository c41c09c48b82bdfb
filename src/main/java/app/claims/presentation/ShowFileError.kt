package app.claims.presentation

import app.claims.model.ClaimsFileErrorModel

/** Tells the screen to show why a picked file was not taken. */
data class ShowFileError(val model: ClaimsFileErrorModel)
