package ru.teltarel.mbdg.android.audit.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Событие аудита
 */
@Keep
class Event(
  val id: String?,
  val version: String, // not nulls
  val requestId: String,
  val device: Device, // not null
  val metrics: List<Metric> // not null
) : Serializable
