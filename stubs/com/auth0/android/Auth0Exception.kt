// Stand-in for com.auth0.android.Auth0Exception (com.auth0.android:auth0 2.2.0, which needs
// okhttp 4.9 and clashes with the app's okhttp 3.14.9): the base of the sign-in errors.
package com.auth0.android

open class Auth0Exception(message: String, cause: Throwable? = null) : RuntimeException(message, cause)
