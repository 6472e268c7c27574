/*
 * Generic callback receiving either a result of type T or an error bounded by Auth0Exception.
 */
package auth.callback

import com.auth0.android.Auth0Exception

interface ResultCallback<T, U : Auth0Exception> {

    fun onSuccess(result: T)

    fun onFailure(error: U)
}
