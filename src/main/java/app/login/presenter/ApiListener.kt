package app.login.presenter

/**
 * A screen that shows the errors of AlertPresenter's requests.
 */
interface ApiListener {
    fun onError(error: String)

    fun showError(message: String) = onError(message)
}
