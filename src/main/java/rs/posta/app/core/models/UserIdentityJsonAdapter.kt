/*
 * Converts UserIdentity to and from a JSON object of three booleans keyed "is_identified",
 * "is_parent_wallet" and "is_subwallet", and one Moshi boolean adapter serves all three fields.
 * fromJson collects each value into a nullable local while scanning names and skips keys it does
 * not know. It constructs the model only after endObject, so an absent key throws a
 * missing-property error and a JSON null throws an unexpected-null error. toJson always writes all
 * three keys in the same order.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserIdentityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserIdentity>() {
    /**
     * selectName returns the position in this list, so branches 0, 1 and 2 below depend on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_identified",
        "is_parent_wallet", "is_subwallet")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isIdentified")

    /**
     * 34 is 21 for "GeneratedJsonAdapter(", 12 for "UserIdentity" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("UserIdentity").append(')')
    }

    public override fun fromJson(reader: JsonReader): UserIdentity {
        var isIdentified: Boolean? = null
        var isParentWallet: Boolean? = null
        var isSubwallet: Boolean? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one, since each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isIdentified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isIdentified",
                        "is_identified", reader)
                }
                1 -> {
                    isParentWallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isParentWallet",
                        "is_parent_wallet", reader)
                }
                2 -> {
                    isSubwallet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSubwallet",
                        "is_subwallet", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserIdentity(isIdentified = isIdentified ?: throw Util.missingProperty("isIdentified",
            "is_identified", reader),
            isParentWallet = isParentWallet ?: throw Util.missingProperty("isParentWallet",
                    "is_parent_wallet", reader),
            isSubwallet = isSubwallet ?: throw Util.missingProperty("isSubwallet", "is_subwallet",
                    reader))
    }

    public override fun toJson(writer: JsonWriter, value: UserIdentity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_identified")
        booleanAdapter.toJson(writer, value.isIdentified)
        writer.name("is_parent_wallet")
        booleanAdapter.toJson(writer, value.isParentWallet)
        writer.name("is_subwallet")
        booleanAdapter.toJson(writer, value.isSubwallet)
        writer.endObject()
    }
}
