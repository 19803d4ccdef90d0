/*
 * Converts identification Event objects to and from JSON strings with Moshi's reflective Kotlin
 * adapter factory.
 */
package rs.posta.app.core.models

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Moshi
import rs.posta.app.domain.identification.Event

class EventAdapter {

    companion object {

        fun fromJson(json: String?): Event? {
            // A null input string returns null at once, without building Moshi.
            if (json == null) return null

            // A fresh Moshi is built on every call; both directions use KotlinJsonAdapterFactory().
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            val jsonAdapter = moshi.adapter(Event::class.java)

            // Also returns null when the JSON text is the literal null, while malformed text
            // throws.
            return jsonAdapter.fromJson(json)
        }

        fun toJson(event: Event): String {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            val jsonAdapter = moshi.adapter(Event::class.java)

            return jsonAdapter.toJson(event)
        }
    }
}
