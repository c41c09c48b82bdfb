/*
 * Routes pelnora and withdraw requests to SavingService and turns each raw response into a model
 * through a dedicated injected mapper. Each suspend method takes an id, makes one service call and
 * maps the result. The withdraw-execute call also forwards a WithdrawIssueExecDataDto. Apart from
 * its constructor dependencies the class keeps no state.
 */
package app.pelnora.data

import app.pelnora.mapper.PelnoRaResponseResultMapper
import app.pelnora.mapper.CreateIssuePelnoRaResultMapper
import app.pelnora.mapper.CreateWithdrawIssueResultMapper
import app.pelnora.mapper.WithdrawIssueResponseResultMapper
import app.pelnora.model2.PelnoRaResponseResultModel
import app.pelnora.model2.CreateIssuePelnoRaResultModel
import app.pelnora.model2.CreateWithdrawIssueResultModel
import app.pelnora.model2.WithdrawIssueResponseResultModel
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.WithdrawIssueExecDataDto
import ru.teltarel.mbdg.android.client_sdk.services.SavingService

/**
 * Internal, so visible only within its module; because PelnoRaRepository declares nothing, callers
 * must hold this concrete type to reach these methods.
 */
internal class PelnoRaRepositoryImpl(
    private val createIssuePelnoRaResultMapper: CreateIssuePelnoRaResultMapper,
    private val pelnoRaResponceResultMapper: PelnoRaResponseResultMapper,
    private val createWithdrawIssueResultMapper: CreateWithdrawIssueResultMapper,
    private val withdrawIssueResponseResultMapper: WithdrawIssueResponseResultMapper,
    private val service: SavingService

) : app.pelnora.data.PelnoRaRepository {

    suspend fun pelnoRaExecute(id: String): PelnoRaResponseResultModel {
        // Calls pelnoRaExecuted, which is a different service method from pelnoRaIssue
        // below.
        return pelnoRaResponceResultMapper.map(service.pelnoRaExecuted(id))
    }


    /**
     * Results go through createIssuePelnoRaResultMapper, which is separate from the response
     * mapper used by pelnoRaExecute.
     */
    suspend fun pelnoRaIssue(id: String): CreateIssuePelnoRaResultModel {
        return createIssuePelnoRaResultMapper.map(service.pelnoRaIssue(id))
    }

    //SavingService Withdraw-issue
    suspend fun withdrawIssue(id: String): CreateWithdrawIssueResultModel {
        // An exception thrown by the service propagates unchanged, because the mapper only runs on
        // a returned value.
        return createWithdrawIssueResultMapper.map(service.withdrawIssue(id))
    }

    //SavingService Withdraw-execute
    suspend fun withdrawExecute(id: String, dto: WithdrawIssueExecDataDto): WithdrawIssueResponseResultModel {
        // dto is forwarded as given; a caller holding a WithdrawIssueExecDataModel can build it
        // with WithdrawIssueExecDataMapper.
        return withdrawIssueResponseResultMapper.map(service.executeWithdrawIssue(id, dto))
    }
}
