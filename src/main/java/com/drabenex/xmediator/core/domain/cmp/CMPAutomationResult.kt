/*
 * Holds the result of automated consent gathering: a status code, plus the provider's name and
 * version and whether ads may be requested, each of which may be left null. StatusCode is a fixed
 * set of singleton objects, each pairing a readable description with a number from 0 to 6. Its
 * private constructor lets only the objects nested inside it be statuses.
 */
package com.drabenex.xmediator.core.domain.cmp

data class CMPAutomationResult(
    val status: StatusCode,
    val cmpProviderName: String? = null,
    val cmpProviderVersion: String? = null,
    val canRequestAds: Boolean? = null,
) {
    abstract class StatusCode private constructor(
        val description: String,
        val code: Int,
    ) {
        /**
         * Each object's code is its number; the codes count up from 0 in the order they are
         * declared.
         */
        object SkippedDueToChildDirected : StatusCode(SKIPPED_CHILD_DIRECTED, 0)
        object ConsentGathered : StatusCode(CONSENT_GATHERED, 1)
        object ConsentAlreadyGathered : StatusCode(CONSENT_ALREADY_GATHERED, 2)
        object InvalidClassname : StatusCode(INVALID_CLASSNAME, 3)
        object RequirementsUpdateFailed : StatusCode(REQUIREMENTS_UPDATE_FAILED, 4)
        object ConsentGatheringFailed : StatusCode(CONSENT_GATHERING_FAILED, 5)
        object ActivityNotFound : StatusCode(ACTIVITY_NOT_FOUND, 6)

        /**
         * Private, so the text is reached only through each status's description property.
         */
        private companion object {
            const val SKIPPED_CHILD_DIRECTED =
                "Consent gathering skipped due to IsChildDirected being set to true."

            const val CONSENT_GATHERED =
                "Consent gathered successfully."

            const val CONSENT_ALREADY_GATHERED =
                "Consent already gathered on a previous session."

            const val INVALID_CLASSNAME =
                "Invalid classname."

            const val REQUIREMENTS_UPDATE_FAILED =
                "Failed to update consent requirements."

            const val CONSENT_GATHERING_FAILED =
                "Failed to gather user consent."

            const val ACTIVITY_NOT_FOUND =
                "Activity not found."
        }
    }
}
