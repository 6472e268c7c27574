/*
 * Holds nullable user profile fields, a token, a creation date and untyped collections as one
 * Serializable object.
 */
package app.model

import java.io.Serializable
import java.util.Date

/**
 * Serialization fails at runtime if any list or map value is not itself Serializable.
 */
class SerializedPayload(private val id: String?, private val firstName: String?, private val lastName: String?, private val email: String?, private val phone: String?, private val isVerified: Boolean?, private val token: String?, private val createdAt: Date?, private val items: MutableList<Any>?, private val extras: Map<String, Any>?, private val headers: Map<String, Any>?, private val options: Map<String, Any>?, private val note: String?) :
    Serializable
