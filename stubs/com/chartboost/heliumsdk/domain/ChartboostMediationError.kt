// Stand-in for the Chartboost Mediation SDK (com.chartboost:chartboost-mediation-sdk, "Helium"), which no
// registry here serves: only the members XMediator's Helium adapters call.
package com.chartboost.heliumsdk.domain

enum class ChartboostMediationError(
    val code: String,
    val message: String,
    val cause: String,
    val resolution: String,
) {
    CM_INITIALIZATION_FAILURE_INVALID_CREDENTIALS(
        "CM_103", "Invalid app id or app signature.", "The credentials are missing or blank.", "Check the app id and signature.",
    ),
    CM_LOAD_FAILURE_NO_FILL("CM_300", "No fill.", "No partner had an ad for the placement.", "Try again later."),
    CM_LOAD_FAILURE_UNKNOWN("CM_399", "Load failed.", "The auction could not be reached.", "Check the network."),
    CM_SHOW_FAILURE_AD_NOT_READY("CM_400", "The ad is not ready.", "It was not loaded or was already shown.", "Load a new ad."),
}

class ChartboostMediationAdException(val chartboostMediationError: ChartboostMediationError) :
    Exception(chartboostMediationError.message)
