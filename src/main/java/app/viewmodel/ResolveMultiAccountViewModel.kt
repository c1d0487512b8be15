package app.viewmodel

/**
 * The multi-account resolution screen's binding state; the screen itself works through UserViewModel4.
 */
class ResolveMultiAccountViewModel : BaseViewModel()
