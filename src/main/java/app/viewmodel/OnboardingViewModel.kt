/*
 * Declares a view model whose only member is a public LogEventProvider.
 */
package app.viewmodel

import app.image.LogEventProvider

class OnboardingViewModel(val logEventProvider: LogEventProvider) : BaseViewModel()
