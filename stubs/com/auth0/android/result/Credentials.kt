// Stand-in for com.auth0.android.result.Credentials (com.auth0.android:auth0 2.2.0, which needs
// okhttp 4.9): the result of a sign-in. The app uses only the type.
package com.auth0.android.result

open class Credentials
