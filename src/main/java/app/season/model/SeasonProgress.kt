/*
 * A player's season standing: level reached, level in progress if any, and win counts.
 */
package app.season.model

data class SeasonProgress(
    val lastReachedLevel: Int,
    val currentLevelInProgress: Int?,
    val winsFrom: Int,
    val winsTo: Int,
    val wins: Int
)
