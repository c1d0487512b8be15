package app.viewmodel

import app.image.LogEventProvider

/**
 * Only holds the provider for views that read it.
 */
class LogEventViewModel2(val logEventProvider: LogEventProvider) : BaseViewModel()
