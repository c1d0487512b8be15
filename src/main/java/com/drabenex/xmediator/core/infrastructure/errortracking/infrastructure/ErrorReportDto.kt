/*
 * The JSON body of an error report sent to the errors endpoint. It bundles the session, app, SDK,
 * device, consent and user data with the details of the error itself.
 */
package com.drabenex.xmediator.core.infrastructure.errortracking.infrastructure

import com.drabenex.xmediator.core.infrastructure.dto.AppInfoDto
import com.drabenex.xmediator.core.infrastructure.dto.AppStatusDTO
import com.drabenex.xmediator.core.infrastructure.dto.ConsentInformationDto
import com.drabenex.xmediator.core.infrastructure.dto.DeviceDTO
import com.drabenex.xmediator.core.infrastructure.dto.LifetimeScopeDto
import com.drabenex.xmediator.core.infrastructure.dto.SdkInfoDto
import com.drabenex.xmediator.core.infrastructure.dto.UserPropertiesDto
import com.google.gson.annotations.SerializedName

/**
 * Uses the same app, sdk, device, consent and user property DTOs as the waterfall and notify
 * requests. trackingScope is the only nullable field.
 */
internal class ErrorReportDto(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("app") val appInfo: AppInfoDto,
    @SerializedName("sdk") val sdkInfo: SdkInfoDto,
    @SerializedName("app_status") val appStatus: AppStatusDTO,
    @SerializedName("user_properties") val userProperties: UserPropertiesDto,
    @SerializedName("test") val test: Boolean,
    @SerializedName("verbose") val verbose: Boolean,
    @SerializedName("device") val device: DeviceDTO,
    @SerializedName("error_details") val errorDetails: ErrorDetailsDto,
    @SerializedName("consent_information") val consentInformation: ConsentInformationDto,
    @SerializedName("tracking_scope") val trackingScope: LifetimeScopeDto?,
)
