package app.viewmodel

/**
 * The image row binding's variable; nothing sets it but null.
 */
class ImagesViewModel : BaseViewModel()
