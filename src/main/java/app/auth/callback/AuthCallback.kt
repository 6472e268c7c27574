/*
 * Declares the two outcomes an authentication attempt reports: a failure exception or the obtained
 * credentials.
 */
package app.auth.callback

import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials

interface AuthCallback {
    fun onFailure(error: AuthenticationException)
    fun onSuccess(credentials: Credentials)
}
