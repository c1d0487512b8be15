package app.viewmodel

/**
 * The tutorial screen's view model; the screen binds it and calls nothing on it.
 */
class TutorialViewModel : BaseViewModel()
