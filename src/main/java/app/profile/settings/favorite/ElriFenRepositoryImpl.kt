/*
 * Bridges ClientSettingsService and the elrifen domain models. Each call maps a domain request to
 * a DTO where there is one, calls the service, and passes the reply through a mapper's
 * toResultError. Four mappers split the work by feature: status, confirmation, executed update and
 * settings, with the settings mapper serving read, create and update. Only the injected
 * collaborators are held, so the calls need no particular order.
 */
package app.profile.settings.favorite

import app.elrifen.confirmation.domain.model.ElriFenConfirmationBody
import app.elrifen.confirmation.domain.model.ElriFenConfirmationResultError
import app.elrifen.confirmation.domain.model.ElriFenExecutedResultError
import app.elrifen.confirmation.domain.model.ElriFenSettingsBody
import app.elrifen.confirmation.domain.model.ElriFenStatusResultError
import app.elrifen.mapper.ElriFenConfirmationMapper
import app.elrifen.mapper.ElriFenExecutedMapper
import app.elrifen.mapper.ElriFenSettingsMapper
import app.elrifen.mapper.ElriFenStatusMapper
import ru.teltarel.mbdg.android.client_sdk.services.ClientSettingsService

class ElriFenRepositoryImpl(
	private val service: ClientSettingsService,
	private val statusMapper: ElriFenStatusMapper,
	private val confirmationMapper: ElriFenConfirmationMapper,
	private val executedMapper: ElriFenExecutedMapper,
	private val settingsMapper: ElriFenSettingsMapper
) : ElriFenRepository {

	suspend fun getElriFenStatus(): ElriFenStatusResultError {
		return statusMapper.toResultError(service.getElriFenStatus())
	}

	/**
	 * The request becomes a DTO first and is sent with bankId. run binds that DTO as this, and let
	 * maps the service's reply back.
	 */
	suspend fun confirmElriFenUpdate(
		bankId: String,
		request: ElriFenConfirmationBody
	): ElriFenConfirmationResultError =
		confirmationMapper
			.toBodyDto(request)
			.run { service.confirmElriFenUpdate(bankId, this) }
			.let { confirmationMapper.toResultError(it) }

	suspend fun updateElriFen(): ElriFenExecutedResultError =
		executedMapper.toResultError(service.updateElriFen())

	suspend fun getSettings() = settingsMapper.toResultError(service.getSettings())

	/**
	 * Create and update use the settings mapper both ways and differ only in which service call
	 * receives the DTO.
	 */
	suspend fun createSettings(request: ElriFenSettingsBody) =
		settingsMapper.toBodyDto(request).run { settingsMapper.toResultError(service.createSettings(this)) }

	suspend fun updateSettings(request: ElriFenSettingsBody) =
		settingsMapper.toBodyDto(request).run { settingsMapper.toResultError(service.updateSettings(this)) }
}
