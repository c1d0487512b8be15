/*
 * Holds a partner id with its credentials JSON and compares by value. equals checks both fields,
 * and hashCode combines them as the partnerId hash times 31 plus the credentials hash. So two
 * instances with the same id but different credentials are unequal.
 */
package metrics

import kotlinx.serialization.json.JsonObject

class Partner(
    private val partnerId: String,
    private val credentials: JsonObject
) {
    fun getPartnerId(): String {
        return partnerId
    }

    fun getCredentials(): JsonObject {
        return credentials
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Partner) {
            return false
        }
        if (partnerId != other.partnerId) {
            return false
        }
        if (credentials != other.credentials) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return partnerId.hashCode() * 31 + credentials.hashCode()
    }

    override fun toString(): String {
        return "Partner(partnerId=$partnerId, credentials=$credentials)"
    }
}
