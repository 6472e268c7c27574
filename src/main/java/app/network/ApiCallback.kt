/*
 * Receives each request's result or error text, with a number and tag.
 */
package app.network

interface ApiCallback {

    fun onSuccess(result : String, statusCode:Int, tag: String)
    fun onError(result: String, statusCode : Int, tag: String)

}
