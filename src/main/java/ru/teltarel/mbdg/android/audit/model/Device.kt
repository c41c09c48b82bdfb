package ru.teltarel.mbdg.android.audit.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Устройство.
 */
@Keep
class Device(
  val uid: String?,
  val imei: String?,
  val imsi: String?,
  val latitude:  Double?,
  val longitude:  Double?,
  val ip:  String?,
  val brand: String,
  val model: String,
  val os:  String,
  val country: String?,
  val region: String?,
  val timezone:  String?
) : Serializable
