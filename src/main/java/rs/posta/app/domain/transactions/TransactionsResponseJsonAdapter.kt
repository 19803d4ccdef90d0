/*
 * Reads and writes TransactionsResponse JSON with hyphenated keys. The four counters go through
 * one Int adapter, and the list goes through a List<Transaction> adapter from the same Moshi
 * instance. That Moshi instance decides how each Transaction is read. Reading takes fields in any
 * order, skips unknown keys, and builds the object only after the closing brace is consumed.
 */
package rs.posta.app.domain.transactions

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TransactionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TransactionsResponse>() {
  /**
   * The position of each name is the index matched in fromJson: page 0, page-size 1, total-count
   * 2, total-pages 3, transactions 4. Reordering one side without the other would put values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "page-size",
      "total-count", "total-pages", "transactions")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

  /**
   * Types.newParameterizedType builds the List<Transaction> type at runtime, because
   * List::class.java alone would lose the element type to erasure.
   */
  private val listOfTransactionAdapter: JsonAdapter<List<Transaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Transaction::class.java), emptySet(), "transactions")

  override fun toJson(writer: JsonWriter, value: TransactionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    intAdapter.toJson(writer, value.page)
    writer.name("page-size")
    intAdapter.toJson(writer, value.pageSize)
    writer.name("total-count")
    intAdapter.toJson(writer, value.totalCount)
    writer.name("total-pages")
    intAdapter.toJson(writer, value.totalPages)
    writer.name("transactions")
    listOfTransactionAdapter.toJson(writer, value.transactions)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): TransactionsResponse {
    // These nullable locals record which keys were seen. A key that is present with a null value
    // fails at once, while an absent key fails only after the loop.
    var page: Int? = null
    var pageSize: Int? = null
    var totalCount: Int? = null
    var totalPages: Int? = null
    var transactions: List<Transaction>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
        }
        1 -> {
          pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
              "page-size", reader)
        }
        2 -> {
          totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
              "total-count", reader)
        }
        3 -> {
          totalPages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPages",
              "total-pages", reader)
        }
        4 -> {
          transactions =
              listOfTransactionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("transactions", "transactions", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader lined up on the next key when
          // the body has extra fields.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, a body with page, page-size, total-pages and transactions but no total-count
    // arrives here with totalCount null and throws missingProperty for totalCount/total-count.
    return TransactionsResponse(
        page = page ?: throw Util.missingProperty("page", "page", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "page-size", reader),
        totalCount = totalCount ?: throw Util.missingProperty("totalCount", "total-count",
            reader),
        totalPages = totalPages ?: throw Util.missingProperty("totalPages", "total-pages",
            reader),
        transactions = transactions ?: throw Util.missingProperty("transactions", "transactions",
            reader)
    )
  }

  override fun toString(): String = "GeneratedJsonAdapter(TransactionsResponse)"
}
