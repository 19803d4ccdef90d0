/*
 * Reads and writes UserPhoneExistsModel JSON by matching the two keys exists and username and
 * ignoring any other key. The exists value is required and must not be null. Username may be
 * absent or null, and in either case ends up null.
 */
package rs.posta.app.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class UserPhoneExistsModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPhoneExistsModel>() {
    /**
     * Indexes 0 and 1 here correspond to the when branches in fromJson.
     */
    private val options: Options = Options.of("exists", "username")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "exists")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "username")

    @OptIn(ExperimentalStdlibApi::class)
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UserPhoneExistsModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): UserPhoneExistsModel {
        var exists: Boolean? = null
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for exists throws unexpectedNull here. This is a different
                // error from the missingProperty raised below when the key never appears.
                0 -> exists = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exists",
                        "exists", reader)
                1 -> username = nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Unlike User, no defaults constructor is needed, because username has no default and is
        // simply null when absent.
        return UserPhoneExistsModel(
            exists = exists ?: throw Util.missingProperty("exists", "exists", reader),
            username = username,
        )
    }

    /**
     * Writes both keys in a fixed order; a null model throws instead of writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, `value_`: UserPhoneExistsModel?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, `value_`.exists)
        writer.name("username")
        nullableStringAdapter.toJson(writer, `value_`.username)
        writer.endObject()
    }
}
