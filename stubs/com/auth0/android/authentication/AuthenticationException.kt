// Stand-in for com.auth0.android.authentication.AuthenticationException (com.auth0.android:auth0
// 2.2.0, which needs okhttp 4.9): the error of a failed sign-in.
package com.auth0.android.authentication

import com.auth0.android.Auth0Exception

class AuthenticationException(message: String, cause: Auth0Exception? = null) : Auth0Exception(message, cause)
