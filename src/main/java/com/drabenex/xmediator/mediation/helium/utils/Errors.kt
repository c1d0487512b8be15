package com.drabenex.xmediator.mediation.helium.utils

import com.chartboost.heliumsdk.domain.ChartboostMediationError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterLoadError
import com.drabenex.xmediator.core.domain.mediation.errors.AdapterShowError

/** A Chartboost Mediation error as the waterfall reports it: its code as the error name. */
internal fun requestFailed(error: ChartboostMediationError): AdapterLoadError =
    AdapterLoadError.RequestFailed(errorName = error.code, reason = error.message)

internal fun ChartboostMediationError.showFailed(): AdapterShowError =
    AdapterShowError.ShowFailed(errorName = code)
