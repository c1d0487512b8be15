/*
 * Fragment extension that takes a nullable message and has an empty body.
 */
package app.nav.util

import androidx.fragment.app.Fragment

@Suppress("UNUSED_PARAMETER")
fun Fragment.logFragmentMessage(message: String?) {
}
