package app.auth.callback

/**
 * A sign-in request to the auth service of the given domain, for the given client id.
 */
class AuthRequest(val clientId: String, val domain: String)
