package app.viewmodel

/**
 * The welcome screen's view model; the screen binds it and calls nothing on it.
 */
class WelcomeViewModel : BaseViewModel()
