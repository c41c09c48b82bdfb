/*
 * Copies a push device-status model into the SDK DTO field by field.
 */
package app.profile.settings.push.mapper

import app.profile.settings.push.model.PushSetDeviceStatusDataModel
import ru.teltarel.mbdg.android.client_sdk.dto.push.PushSetDeviceStatusDataDto

class PushSetDeviceStatusDataMapper {
	/**
	 * The arguments are positional, so their order must match the DTO constructor's parameters.
	 */
	fun toDto(model: PushSetDeviceStatusDataModel) = PushSetDeviceStatusDataDto(
		model.activated,
		model.deviceId,
		model.deviceAddress,
		model.pushToken,
		model.deviceName,
		model.deviceOS,
		model.permissionGranted
	)
}
