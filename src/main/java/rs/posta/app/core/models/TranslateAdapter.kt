package rs.posta.app.core.models

import com.squareup.moshi.Moshi
import jc.a_2

class TranslateAdapter {
    companion object {
        /**
         * A null input gives null without parsing. A JSON literal null also comes back as null.
         */
        fun fromJson(json: String?): TranslateModel? {
            if (json == null) return null
            // A fresh Moshi is built on each call. fromJson and toJson must register the same
            // a_2(6) so written output reads back.
            val moshi = Moshi.Builder()
                .add(a_2(6))
                .build()
            return moshi.adapter(TranslateModel::class.java).fromJson(json)
        }

        fun toJson(translateModel: TranslateModel): String? {
            val moshi = Moshi.Builder()
                .add(a_2(6))
                .build()

            return moshi.adapter(TranslateModel::class.java).toJson(translateModel)
        }
    }
}
