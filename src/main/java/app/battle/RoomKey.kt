/*
 * Derives an MD5 hex hash for a room from an API key value, a join hash, the game id and the
 * timestamp, formatted with an English locale.
 */
package app.battle

import app.image.ApiKeys
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

class RoomKey(val gameId: Int,
              val timestamp: Long,
              val maxPlayers: Int,
              val gameHash: String)
{
    var hash: String = ""
        private set
    var joinHash: String = ""
        private set

    fun computeHash(joinHash: String)
    {
        this.joinHash = joinHash
        val text = String.format(Locale.ENGLISH, "%s:%s:%d:%d", ApiKeys.getKeyValue(), joinHash, gameId, timestamp)
        val md = MessageDigest.getInstance("MD5")
        val result = BigInteger(1, md.digest(text.toByteArray()))
        // BigInteger drops leading zeros, so the padding restores the full 32 hex digits.
        hash = result.toString(16).padStart(32, '0')
    }
}
