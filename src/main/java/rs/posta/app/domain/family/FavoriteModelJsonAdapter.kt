/*
 * Reads and writes FavoriteModel as a JSON object with seven required, non-null keys named like
 * the model's properties. fromJson gathers values into nullable locals by the index that
 * selectName returns, skips unknown keys and builds the model after endObject. toJson writes the
 * seven keys in table order. Two shared delegates, one for Int and one for String, do the value
 * work.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FavoriteModelJsonAdapter(moshi: Moshi) : JsonAdapter<FavoriteModel>() {

    /**
     * Positions 0 to 6 here are fromJson's branch numbers, so fwr_id at position 2 lands in branch
     * 2. Any change to this list must be mirrored in those branches.
     */
    private val options =
        JsonReader.Options.of(
            "editable",
            "fwr_blocked",
            "fwr_id",
            "fwr_response_time",
            "fwr_time",
            "view_username",
            "view_username_username",
        )
    /**
     * Looked up with the primitive int class; the three Int fields share this one delegate.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "editable")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "fwr_response_time")

    /**
     * A JSON null for any known key throws at once, a key never seen throws later during
     * construction, and a key given twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): FavoriteModel {
        var editable: Int? = null
        var fwrBlocked: Int? = null
        var fwrId: Int? = null
        var fwrResponseTime: String? = null
        var fwrTime: String? = null
        var viewUsername: String? = null
        var viewUsernameUsername: String? = null

        reader.beginObject()
        // Example: for {"fwr_id":5,"foo":true}, branch 2 stores 5 and foo is skipped. Construction
        // then fails with missingProperty on editable, the first absent key checked.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> editable = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "editable",
                    "editable",
                    reader,
                )

                1 -> fwrBlocked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fwr_blocked",
                    "fwr_blocked",
                    reader,
                )

                2 -> fwrId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_id", "fwr_id", reader)
                3 -> fwrResponseTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fwr_response_time",
                    "fwr_response_time",
                    reader,
                )

                4 -> fwrTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fwr_time",
                    "fwr_time",
                    reader,
                )

                5 -> viewUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "view_username",
                    "view_username",
                    reader,
                )

                6 -> viewUsernameUsername = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "view_username_username",
                    "view_username_username",
                    reader,
                )

                -1 -> {
                    // skipName is required because selectName leaves an unmatched name unconsumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Properties are checked in declaration order, so when several keys are absent the error
        // names the first of them.
        return FavoriteModel(
            editable = editable ?: throw Util.missingProperty("editable", "editable", reader),
            fwr_blocked = fwrBlocked ?: throw Util.missingProperty(
                "fwr_blocked",
                "fwr_blocked",
                reader,
            ),
            fwr_id = fwrId ?: throw Util.missingProperty("fwr_id", "fwr_id", reader),
            fwr_response_time = fwrResponseTime ?: throw Util.missingProperty(
                "fwr_response_time",
                "fwr_response_time",
                reader,
            ),
            fwr_time = fwrTime ?: throw Util.missingProperty(
                "fwr_time",
                "fwr_time",
                reader,
            ),
            view_username = viewUsername ?: throw Util.missingProperty(
                "view_username",
                "view_username",
                reader,
            ),
            view_username_username = viewUsernameUsername ?: throw Util.missingProperty(
                "view_username_username",
                "view_username_username",
                reader,
            ),
        )
    }

    /**
     * Null input throws rather than emitting JSON null; wrapping with nullSafe() handles nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, model: FavoriteModel?) {
        if (model == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("editable")
        intAdapter.toJson(writer, model.editable)
        writer.name("fwr_blocked")
        intAdapter.toJson(writer, model.fwr_blocked)
        writer.name("fwr_id")
        intAdapter.toJson(writer, model.fwr_id)
        writer.name("fwr_response_time")
        stringAdapter.toJson(writer, model.fwr_response_time)
        writer.name("fwr_time")
        stringAdapter.toJson(writer, model.fwr_time)
        writer.name("view_username")
        stringAdapter.toJson(writer, model.view_username)
        writer.name("view_username_username")
        stringAdapter.toJson(writer, model.view_username_username)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 35 equals the result length: 21 for "GeneratedJsonAdapter(", 13 for
        // "FavoriteModel" and 1 for ')'.
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("FavoriteModel").append(')')
        }
    }
}
