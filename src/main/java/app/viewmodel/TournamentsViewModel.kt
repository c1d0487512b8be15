package app.viewmodel

/**
 * The tournaments list screen's view model; the screen calls nothing on it.
 */
class TournamentsViewModel : BaseViewModel()
