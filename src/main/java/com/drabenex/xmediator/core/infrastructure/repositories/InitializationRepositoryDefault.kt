/*
 * Fetches the initialization response and applies its side effects before returning it. find turns
 * the domain request into a DTO, calls the API inside handleRequest, then stores the returned
 * toggles globally before logging them. Two toggle names then drive the logger repository. The
 * mapped InitResponse has its bidding partners saved as prebid partners before it is returned as
 * the Either result.
 */
package com.drabenex.xmediator.core.infrastructure.repositories

import com.drabenex.xmediator.core.api.entities.HttpError
import com.drabenex.xmediator.core.domain.core.Either
import com.drabenex.xmediator.core.domain.initialization.InitializationRepository
import com.drabenex.xmediator.core.domain.initialization.entities.InitResponse
import com.drabenex.xmediator.core.domain.initialization.entities.InitializationRequest
import com.drabenex.xmediator.core.domain.initialization.entities.PartnerMode
import com.drabenex.xmediator.core.domain.initialization.utils.init
import com.drabenex.xmediator.core.infrastructure.api.InitializationApi
import com.drabenex.xmediator.core.infrastructure.dto.InitializationRequestDTO
import com.drabenex.xmediator.core.utils.XMediatorToggles
import com.drabenex.xmediator.core.utils.handleRequest
import com.drabenex.xmediator.core.utils.logging.Category
import com.drabenex.xmediator.core.utils.logging.XMediatorLogger

internal class InitializationRepositoryDefault(
    private val api: InitializationApi,
    private val loggerRepository: LoggerRepository,
    private val prebidPartnerRepository: PrebidPartnersRepository,
) : InitializationRepository {

    private fun savePrebidPartners(initResponse: InitResponse) {
        // Only CLIENT_BIDDING and SERVER_BIDDING partners are kept, by name, so an empty partner
        // list saves an empty list.
        prebidPartnerRepository.save(
            initResponse.partners
                .filter { it.mode == PartnerMode.CLIENT_BIDDING || it.mode == PartnerMode.SERVER_BIDDING }
                .map { it.name }
        )
    }

    override suspend fun find(request: InitializationRequest): Either<HttpError, InitResponse> =
        handleRequest {
            val initResponseDTO = api.find(InitializationRequestDTO.from(request))

            val toggles = initResponseDTO.toggles
            XMediatorToggles.setInternalToggles(toggles)
            logToggles()
            // Reset is checked before enabled, so when both toggles are present the old logging
            // state is cleared first and then the new toggles are saved.
            if (toggles.contains("xmediator_x3m_remote_logging_reset")) {
                loggerRepository.clear()
            }
            if (toggles.contains("xmediator_x3m_remote_logging_enabled")) {
                loggerRepository.save(toggles)
            }

            initResponseDTO.toInitResponse().also(::savePrebidPartners)
        }

    private fun logToggles() {
        XMediatorLogger.debug(Category.init) { "Toggles: ${XMediatorToggles.all}" }
    }
}
