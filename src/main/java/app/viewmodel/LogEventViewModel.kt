/*
 * Holds a LogEventProvider on a BaseViewModel and adds no members of its own.
 */
package app.viewmodel

import app.image.LogEventProvider

class LogEventViewModel(
    private var logEventProvider: LogEventProvider
) : BaseViewModel() {
}
