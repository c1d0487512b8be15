/*
 * Either no autorefresh, or an interval given in milliseconds.
 */
package com.drabenex.xmediator.core.domain.banner

sealed class AutorefreshTime {
    object Never : AutorefreshTime()
    class Milliseconds(val value: Long) : AutorefreshTime()
}
