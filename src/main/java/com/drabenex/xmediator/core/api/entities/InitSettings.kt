/*
 * Holds the initialization options, which can be created directly through the constructor or step
 * by step through Builder. Builder keeps every option nullable until build(), which passes unset
 * optional values through as null. An unset test or verbose flag becomes false, matching the
 * constructor defaults. Each setter returns the same Builder, so calls can be chained in any
 * order. Calling a setter again replaces the earlier value.
 */
package com.drabenex.xmediator.core.api.entities

public class InitSettings(
    public val userProperties: UserProperties? = null,
    public val consentInformation: ConsentInformation? = null,
    public val placementIds: Set<String>? = null,
    public val clientVersion: String? = null,
    public val test: Boolean = false,
    public val verbose: Boolean = false
) {
    public class Builder {
        private var userProperties: UserProperties? = null
        private var placementIds: Set<String>? = null
        private var clientVersion: String? = null
        /**
         * Nullable so that an unset flag can be told apart from an explicit false until build()
         * resolves it.
         */
        private var test: Boolean? = null
        private var verbose: Boolean? = null
        private var consentInformation: ConsentInformation? = null

        /**
         * Can be called more than once; each call makes a new InitSettings from the values held at
         * that moment.
         */
        public fun build(): InitSettings =
            InitSettings(
                userProperties = userProperties,
                consentInformation = consentInformation,
                placementIds = placementIds,
                clientVersion = clientVersion,
                test = test ?: false,
                verbose = verbose ?: false
            )

        public fun setUserProperties(userProperties: UserProperties): Builder {
            this.userProperties = userProperties
            return this
        }

        public fun setConsentInformation(consentInformation: ConsentInformation): Builder {
            this.consentInformation = consentInformation
            return this
        }

        public fun setPlacementIds(placementIds: Set<String>): Builder {
            this.placementIds = placementIds
            return this
        }

        public fun setClientVersion(clientVersion: String): Builder {
            this.clientVersion = clientVersion
            return this
        }

        public fun setTest(test: Boolean): Builder {
            this.test = test
            return this
        }

        public fun setVerbose(verbose: Boolean): Builder {
            this.verbose = verbose
            return this
        }
    }
}
