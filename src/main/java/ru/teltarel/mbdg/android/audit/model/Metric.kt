package ru.teltarel.mbdg.android.audit.model

import androidx.annotation.Keep
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Метрики
 */
@Keep
class Metric(
  val category: String,
  val action: String,
  val label: String,
  val value: BigDecimal,
  val ref: String?,
  val timestamp: Date,
  val inline: String?) : Serializable
