package rs.posta.app.core.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class TranslateAdapter {
    companion object {
        /**
         * A null input gives null without parsing. A JSON literal null also comes back as null.
         */
        fun fromJson(json: String?): TranslateModel? {
            if (json == null) return null
            // A fresh Moshi is built on each call. fromJson and toJson must register the same
            // KotlinJsonAdapterFactory() so written output reads back.
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
            return moshi.adapter(TranslateModel::class.java).fromJson(json)
        }

        fun toJson(translateModel: TranslateModel): String? {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            return moshi.adapter(TranslateModel::class.java).toJson(translateModel)
        }
    }
}
