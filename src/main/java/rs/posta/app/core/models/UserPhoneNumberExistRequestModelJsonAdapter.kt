/*
 * Maps UserPhoneNumberExistRequestModel to and from a JSON object holding one string under
 * "phone-number". fromJson ignores any other keys, reads the phone number into a nullable local,
 * and builds the model after the object ends. A JSON null or an absent key throws a Moshi error
 * instead of producing a model. toJson refuses a null model, so callers that want nullable output
 * use nullSafe().
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserPhoneNumberExistRequestModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPhoneNumberExistRequestModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phone-number")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "phoneNumber")

    /**
     * 54 is 21 for "GeneratedJsonAdapter(", 32 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("UserPhoneNumberExistRequestModel").append(')')
    }

    public override fun fromJson(reader: JsonReader): UserPhoneNumberExistRequestModel {
        var phoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only possible match because options list one name, and any other name
            // returns -1.
            when (reader.selectName(options)) {
                0 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
                        "phone-number", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserPhoneNumberExistRequestModel(phoneNumber = phoneNumber ?:
        throw Util.missingProperty("phoneNumber", "phone-number", reader))
    }

    public override fun toJson(writer: JsonWriter, value: UserPhoneNumberExistRequestModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone-number")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }
}
