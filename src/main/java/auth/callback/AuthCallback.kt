/*
 * Fixes ResultCallback's error type to AuthenticationException for authentication results.
 */
package auth.callback

import com.auth0.android.authentication.AuthenticationException

interface AuthCallback<T> : ResultCallback<T, AuthenticationException>
