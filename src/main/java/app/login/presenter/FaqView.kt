package app.login.presenter

import com.priratix.instrucutions.faq.model.ModelFAQListResponse

/**
 * Callbacks for the FAQ screen. The list reaches the view without any update or status checks.
 */
interface FaqView {
    /**
     * This method shows error message if any error occurs
     * @param message error message
     */
    fun showError(message: String)

    /**
     * This method shows list of FAQs
     * @param response response of FAQ api
     */
    fun showFaqList(response: ModelFAQListResponse)
}
