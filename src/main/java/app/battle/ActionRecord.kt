/*
 * Holds a slot, a point value and a trigger label, and times the milliseconds from creation until
 * measureElapsed runs.
 */
package app.battle

import java.util.Calendar

class ActionRecord
{
    private val startTime = Calendar.getInstance().timeInMillis

    val slot: Int
    val points: Long
    var elapsedMs: Int = 0
        private set
    val trigger: String

    constructor(slot: Int, points: Long, trigger: String)
    {
        this.slot = slot
        this.points = points
        this.trigger = trigger
    }

    fun measureElapsed()
    {
        // The elapsed time is cut down to an Int, and elapsedMs stays 0 until this is called.
        elapsedMs = (Calendar.getInstance().timeInMillis - startTime).toInt()
    }

    companion object
    {
        val userTrigger = "user"
        val systemTrigger = "system"
    }
}
