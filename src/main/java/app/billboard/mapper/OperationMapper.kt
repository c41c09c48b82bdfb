/*
 * Maps an operation's id and sequence between the SDK DTO, the Realm Operation and OperationModel.
 */
package app.billboard.mapper

import ru.teltarel.mbdg.android.client_sdk.dto.OperationDto
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.datasource.models.OperationModel
import ru.teltarel.mbdg.android.new_pojos.Operation

class OperationMapper {

    fun toOperationModel(db:Operation): OperationModel = OperationModel(
            id = OperationId.findByName(db.id),
            sequence = db.sequence)

    fun toOperationDb(dto: OperationDto): Operation = Operation().apply {
        id = dto.id
        sequence = dto.sequence
    }
}
