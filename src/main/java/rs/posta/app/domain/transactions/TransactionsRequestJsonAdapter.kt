/*
 * Converts TransactionsRequest to and from JSON, mapping its properties to the keys account,
 * date_from, date_to and page_number. The three strings share one adapter that rejects null. The
 * page number uses a nullable Int adapter, so it is written as JSON null when absent.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TransactionsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransactionsRequest>() {
  /**
   * The order here sets the indexes selectName returns in fromJson: 0 account, 1 date_from, 2
   * date_to, 3 page_number.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("account", "date_from", "date_to", "page_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "walletId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "pageNumber")

  override fun toJson(writer: JsonWriter, value: TransactionsRequest?) {
    // A null request cannot be written as an object; callers that need null must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    stringAdapter.toJson(writer, value.walletId)
    writer.name("date_from")
    stringAdapter.toJson(writer, value.dateFrom)
    writer.name("date_to")
    stringAdapter.toJson(writer, value.dateTo)
    writer.name("page_number")
    nullableIntAdapter.toJson(writer, value.pageNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TransactionsRequest {
    // These locals start null so that keys still missing after the loop can be detected.
    var walletId: String? = null
    var dateFrom: String? = null
    var dateTo: String? = null
    var pageNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          walletId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walletId",
              "account", reader)
        }
        1 -> {
          dateFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateFrom",
              "date_from", reader)
        }
        2 -> {
          dateTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTo", "date_to",
              reader)
        }
        // An explicit JSON null is accepted here and leaves pageNumber null, unlike the three
        // string fields.
        3 -> pageNumber = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys may arrive in any order. Any required string still null at this point throws
    // missingProperty, which names both the property and the JSON key.
    return TransactionsRequest(
        walletId = walletId ?: throw Util.missingProperty("walletId", "account", reader),
        dateFrom = dateFrom ?: throw Util.missingProperty("dateFrom", "date_from", reader),
        dateTo = dateTo ?: throw Util.missingProperty("dateTo", "date_to", reader),
        pageNumber = pageNumber
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransactionsRequest)"
}
