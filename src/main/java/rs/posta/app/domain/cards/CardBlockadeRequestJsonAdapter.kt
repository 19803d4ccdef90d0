/*
 * Converts CardBlockadeRequest to and from a JSON object with four required keys. One String
 * adapter serves the three text fields and an Int adapter serves the blockade flag. fromJson fills
 * nullable locals in whatever order the keys arrive and builds the request only after endObject.
 * toJson writes the keys in a fixed order.
 */
package rs.posta.app.domain.cards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardBlockadeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardBlockadeRequest>() {
    /**
     * Each name's position here is the index that selectName returns, so it must match the when
     * branches in fromJson, where 0 is blockade-reason and 3 is is-permanent-blockade. Reordering
     * this list without renumbering those branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("blockade-reason", "card-id", "description", "is-permanent-blockade")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "blockadeReason"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "isPermanentBlockade"
    )

    override fun toString(): String = "GeneratedJsonAdapter(CardBlockadeRequest)"

    override fun fromJson(reader: JsonReader): CardBlockadeRequest {
        var blockadeReason: String? = null
        var cardId: String? = null
        var description: String? = null
        var isPermanentBlockade: Int? = null
        reader.beginObject()
        // If a key is repeated in the input, the later value overwrites the earlier one, so the
        // last one wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> blockadeReason = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("blockadeReason", "blockade-reason", reader)
                1 -> cardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cardId",
                    "card-id",
                    reader
                )
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "description",
                    "description",
                    reader
                )
                // A null here fails at once. An absent key is different: it fails only after the
                // whole object has been read.
                3 -> isPermanentBlockade = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isPermanentBlockade",
                    "is-permanent-blockade",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing properties are checked in constructor-argument order, so if both "card-id" and
        // "description" are absent, the error names cardId.
        return CardBlockadeRequest(
            blockadeReason = blockadeReason ?: throw Util.missingProperty(
                "blockadeReason",
                "blockade-reason",
                reader
            ),
            cardId = cardId ?: throw Util.missingProperty("cardId", "card-id", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            ),
            isPermanentBlockade = isPermanentBlockade ?: throw Util.missingProperty(
                "isPermanentBlockade",
                "is-permanent-blockade",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: CardBlockadeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("blockade-reason")
        stringAdapter.toJson(writer, value.blockadeReason)
        writer.name("card-id")
        stringAdapter.toJson(writer, value.cardId)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("is-permanent-blockade")
        intAdapter.toJson(writer, value.isPermanentBlockade)
        writer.endObject()
    }

}
