package app.viewmodel

import app.image.AppPrefs
import app.image.LogEventProvider

// Holds the log event and preference providers.
class ProviderHolder(val logEventProvider: LogEventProvider, val prefsProvider: AppPrefs) :
    BaseViewModel()
