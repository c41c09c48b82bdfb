/*
 * Fixed set of metric label names, each carrying its lowercase string value.
 */
package ru.teltarel.mbdg.android.audit.model

import androidx.annotation.Keep

/**
 * constant Label
 */
@Keep
enum class LabelEnum(val value: String) {
  METHOD("method"),
  RESULT("result"),
  DURATION("duration"),
  TYPE("type"),
  CODE("code"),
  RATING("rating")
}
