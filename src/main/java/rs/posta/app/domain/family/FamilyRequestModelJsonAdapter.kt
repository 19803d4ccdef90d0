/*
 * Converts FamilyRequestModel to and from a JSON object with Moshi, one key per constructor
 * parameter. fromJson reads keys in any order, matches each against the options table and hands
 * the value to one of four value adapters built once from the Moshi instance. While reading, a
 * bitmask records whether the two defaulted parameters, can_blocked and view_username, were seen.
 * When both were seen, the primary constructor is called; otherwise a reflected defaults
 * constructor, looked up once and cached in constructorRef, fills in the rest. toJson writes every
 * key back in the same fixed order.
 */
package rs.posta.app.domain.family

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FamilyRequestModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FamilyRequestModel>() {
  /**
   * Holds the reflected defaults constructor, filled on first use by fromJson and reused
   * afterwards; it is volatile so a value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<FamilyRequestModel>? = null

  /**
   * Key table for selectName: the position of each name here is the number the when branches in
   * fromJson match on, so this order must stay in step with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("can_blocked",
      "editable", "fwr_blocked", "fwr_deleted", "fwr_id", "fwr_receiver", "fwr_receiver_alias",
      "fwr_receiver_exists", "fwr_receiver_msisdn", "fwr_receiver_username", "fwr_response_time",
      "fwr_sender_alias", "fwr_sender_first_name", "fwr_sender_last_name", "fwr_sender_username",
      "fwr_status", "fwr_time", "view_username")

  /**
   * Shared by can_blocked, editable and fwr_receiver_exists, so a JSON null for any of those three
   * keys is stored as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "can_blocked")

  /**
   * Serves the four required Int keys; fromJson treats any null result from it as an
   * unexpectedNull error for that key.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "fwr_blocked")

  /**
   * Serves the seven required String keys, with the same unexpectedNull handling as intAdapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fwr_receiver")

  /**
   * Serves fwr_receiver_msisdn, fwr_receiver_username, fwr_response_time and view_username, where
   * a JSON null is kept as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "fwr_receiver_msisdn")

  /**
   * A capacity of 40 exactly fits "GeneratedJsonAdapter(FamilyRequestModel)", so the builder never
   * grows.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("FamilyRequestModel").append(')') }

  /**
   * A required key present as JSON null fails at once with unexpectedNull. A required key absent
   * from the object fails with missingProperty only after the whole object has been read.
   */
  override fun fromJson(reader: JsonReader): FamilyRequestModel {
    // Bits cleared for parameters with default values that were present in the JSON
    var mask0 = -1
    // Every local starts as null so that "not seen" can be told apart, including for the Int and
    // String fields that must end up non-null.
    var canBlocked: Int? = null
    var editable: Int? = null
    var fwrBlocked: Int? = null
    var fwrDeleted: Int? = null
    var fwrId: Int? = null
    var fwrReceiver: String? = null
    var fwrReceiverAlias: String? = null
    var fwrReceiverExists: Int? = null
    var fwrReceiverMsisdn: String? = null
    var fwrReceiverUsername: String? = null
    var fwrResponseTime: String? = null
    var fwrSenderAlias: String? = null
    var fwrSenderFirstName: String? = null
    var fwrSenderLastName: String? = null
    var fwrSenderUsername: String? = null
    var fwrStatus: Int? = null
    var fwrTime: String? = null
    var viewUsername: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          canBlocked = nullableIntAdapter.fromJson(reader)
          // Bit 0 is the position of can_blocked among the constructor parameters; clearing it
          // marks the value as supplied, even when that value was JSON null.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          editable = nullableIntAdapter.fromJson(reader)
        }
        2 -> {
          fwrBlocked = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_blocked",
              "fwr_blocked", reader)
        }
        3 -> {
          fwrDeleted = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_deleted",
              "fwr_deleted", reader)
        }
        4 -> {
          fwrId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_id", "fwr_id",
              reader)
        }
        5 -> {
          fwrReceiver = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_receiver",
              "fwr_receiver", reader)
        }
        6 -> {
          fwrReceiverAlias = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fwr_receiver_alias", "fwr_receiver_alias", reader)
        }
        7 -> {
          fwrReceiverExists = nullableIntAdapter.fromJson(reader)
        }
        8 -> {
          fwrReceiverMsisdn = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          fwrReceiverUsername = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          fwrResponseTime = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          fwrSenderAlias = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fwr_sender_alias", "fwr_sender_alias", reader)
        }
        12 -> {
          fwrSenderFirstName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fwr_sender_first_name", "fwr_sender_first_name", reader)
        }
        13 -> {
          fwrSenderLastName = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fwr_sender_last_name", "fwr_sender_last_name", reader)
        }
        14 -> {
          fwrSenderUsername = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("fwr_sender_username", "fwr_sender_username", reader)
        }
        15 -> {
          fwrStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_status",
              "fwr_status", reader)
        }
        16 -> {
          fwrTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fwr_time",
              "fwr_time", reader)
        }
        17 -> {
          viewUsername = nullableStringAdapter.fromJson(reader)
          // Bit 17 is the position of view_username, the only other bit this loop clears.
          mask0 = mask0 and (1 shl 17).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested arrays or objects included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffdfffe is -1 with bits 0 and 17 cleared, so both defaulted keys appeared. For example,
    // an object lacking can_blocked leaves mask0 at 0xfffdffff, so control falls through to the
    // defaults constructor. That constructor receives null for canBlocked and, seeing bit 0 set,
    // uses the declared default instead.
    if (mask0 == 0xfffdfffe.toInt()) {
      // Every parameter with a default value was given, call the constructor directly
      return FamilyRequestModel(
          fwr_blocked = fwrBlocked ?: throw Util.missingProperty("fwr_blocked", "fwr_blocked", reader),
          fwr_deleted = fwrDeleted ?: throw Util.missingProperty("fwr_deleted", "fwr_deleted", reader),
          fwr_id = fwrId ?: throw Util.missingProperty("fwr_id", "fwr_id", reader),
          fwr_receiver = fwrReceiver ?: throw Util.missingProperty("fwr_receiver", "fwr_receiver",
              reader),
          fwr_receiver_alias = fwrReceiverAlias ?:
              throw Util.missingProperty("fwr_receiver_alias", "fwr_receiver_alias", reader),
          fwr_sender_alias = fwrSenderAlias ?:
              throw Util.missingProperty("fwr_sender_alias", "fwr_sender_alias", reader),
          fwr_sender_first_name = fwrSenderFirstName ?:
              throw Util.missingProperty("fwr_sender_first_name", "fwr_sender_first_name", reader),
          fwr_sender_last_name = fwrSenderLastName ?:
              throw Util.missingProperty("fwr_sender_last_name", "fwr_sender_last_name", reader),
          fwr_sender_username = fwrSenderUsername ?:
              throw Util.missingProperty("fwr_sender_username", "fwr_sender_username", reader),
          fwr_status = fwrStatus ?: throw Util.missingProperty("fwr_status", "fwr_status", reader),
          fwr_time = fwrTime ?: throw Util.missingProperty("fwr_time", "fwr_time", reader),
          can_blocked = canBlocked,
          editable = editable,
          fwr_receiver_exists = fwrReceiverExists,
          fwr_receiver_msisdn = fwrReceiverMsisdn,
          fwr_receiver_username = fwrReceiverUsername,
          fwr_response_time = fwrResponseTime,
          view_username = viewUsername
      )
    }
    // Some defaults are needed, go through the synthetic defaults constructor
    val localConstructor: Constructor<FamilyRequestModel> = this.constructorRef ?:
        FamilyRequestModel::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Arguments follow the parameter order of the constructor looked up above, then mask0 for the
    // defaulted parameters and null for the marker slot. Required values are still checked here,
    // so a missing key fails before the constructor is invoked.
    return localConstructor.newInstance(
        canBlocked,
        editable,
        fwrBlocked ?: throw Util.missingProperty("fwr_blocked", "fwr_blocked", reader),
        fwrDeleted ?: throw Util.missingProperty("fwr_deleted", "fwr_deleted", reader),
        fwrId ?: throw Util.missingProperty("fwr_id", "fwr_id", reader),
        fwrReceiver ?: throw Util.missingProperty("fwr_receiver", "fwr_receiver", reader),
        fwrReceiverAlias ?: throw Util.missingProperty("fwr_receiver_alias", "fwr_receiver_alias",
            reader),
        fwrReceiverExists,
        fwrReceiverMsisdn,
        fwrReceiverUsername,
        fwrResponseTime,
        fwrSenderAlias ?: throw Util.missingProperty("fwr_sender_alias", "fwr_sender_alias", reader),
        fwrSenderFirstName ?: throw Util.missingProperty("fwr_sender_first_name",
            "fwr_sender_first_name", reader),
        fwrSenderLastName ?: throw Util.missingProperty("fwr_sender_last_name",
            "fwr_sender_last_name", reader),
        fwrSenderUsername ?: throw Util.missingProperty("fwr_sender_username",
            "fwr_sender_username", reader),
        fwrStatus ?: throw Util.missingProperty("fwr_status", "fwr_status", reader),
        fwrTime ?: throw Util.missingProperty("fwr_time", "fwr_time", reader),
        viewUsername,
        mask0,
        null
    )
  }

  /**
   * Writes all eighteen keys in options order. A null model is rejected, because this adapter does
   * not accept null by itself.
   */
  override fun toJson(writer: JsonWriter, value_: FamilyRequestModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("can_blocked")
    nullableIntAdapter.toJson(writer, value_.can_blocked)
    writer.name("editable")
    nullableIntAdapter.toJson(writer, value_.editable)
    writer.name("fwr_blocked")
    intAdapter.toJson(writer, value_.fwr_blocked)
    writer.name("fwr_deleted")
    intAdapter.toJson(writer, value_.fwr_deleted)
    writer.name("fwr_id")
    intAdapter.toJson(writer, value_.fwr_id)
    writer.name("fwr_receiver")
    stringAdapter.toJson(writer, value_.fwr_receiver)
    writer.name("fwr_receiver_alias")
    stringAdapter.toJson(writer, value_.fwr_receiver_alias)
    writer.name("fwr_receiver_exists")
    nullableIntAdapter.toJson(writer, value_.fwr_receiver_exists)
    writer.name("fwr_receiver_msisdn")
    nullableStringAdapter.toJson(writer, value_.fwr_receiver_msisdn)
    writer.name("fwr_receiver_username")
    nullableStringAdapter.toJson(writer, value_.fwr_receiver_username)
    writer.name("fwr_response_time")
    nullableStringAdapter.toJson(writer, value_.fwr_response_time)
    writer.name("fwr_sender_alias")
    stringAdapter.toJson(writer, value_.fwr_sender_alias)
    writer.name("fwr_sender_first_name")
    stringAdapter.toJson(writer, value_.fwr_sender_first_name)
    writer.name("fwr_sender_last_name")
    stringAdapter.toJson(writer, value_.fwr_sender_last_name)
    writer.name("fwr_sender_username")
    stringAdapter.toJson(writer, value_.fwr_sender_username)
    writer.name("fwr_status")
    intAdapter.toJson(writer, value_.fwr_status)
    writer.name("fwr_time")
    stringAdapter.toJson(writer, value_.fwr_time)
    writer.name("view_username")
    nullableStringAdapter.toJson(writer, value_.view_username)
    writer.endObject()
  }
}
