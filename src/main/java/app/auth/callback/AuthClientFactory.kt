/*
 * Builds an AuthRequest from a client id and domain.
 */
package app.auth.callback

interface AuthClientFactory {
    fun createRequest(clientId: String, domain: String): AuthRequest
}
