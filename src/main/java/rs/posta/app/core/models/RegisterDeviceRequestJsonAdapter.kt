/*
 * Reads and writes RegisterDeviceRequest as a flat JSON object whose nine hyphenated keys,
 * including the literal "capabilities[]", map one-to-one onto the class's String properties. One
 * String adapter converts all nine values. fromJson stores each value in a nullable local and
 * rejects an explicit JSON null as soon as it reads one. After the object closes it rejects any
 * key that never appeared, so every instance it returns has all nine values. toJson writes the
 * keys in one fixed order.
 */
package rs.posta.app.core.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterDeviceRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterDeviceRequest>() {
  /**
   * selectName returns a name's position in this list, so reordering it without reordering the
   * when branches would put values in the wrong fields; for example, swapping "brand-name" and
   * "model-name" here would store the brand in modelName.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("authorization-code",
      "brand-name", "capabilities[]", "device-public-key", "external-device-id",
      "external-device-id-kind", "model-name", "nickname", "operating-system")

  /**
   * All nine fields share this one adapter because they are all String, even though the name
   * passed is the first property's.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorizationCode")

  override fun toString(): String = "GeneratedJsonAdapter(RegisterDeviceRequest)"

  /**
   * A repeated key is not an error: a later value for the same key overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): RegisterDeviceRequest {
    var authorizationCode: String? = null
    var brandName: String? = null
    var capabilities: String? = null
    var devicePublicKey: String? = null
    var externalDeviceId: String? = null
    var externalDeviceIdKind: String? = null
    var modelName: String? = null
    var nickname: String? = null
    var operatingSystem: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here through unexpectedNull, naming both the property and the JSON
        // key, which gives a different error from a key that is absent.
        0 -> authorizationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "authorizationCode", "authorization-code", reader)
        1 -> brandName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brandName",
            "brand-name", reader)
        2 -> capabilities = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "capabilities", "capabilities[]", reader)
        3 -> devicePublicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "devicePublicKey", "device-public-key", reader)
        4 -> externalDeviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "externalDeviceId", "external-device-id", reader)
        5 -> externalDeviceIdKind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "externalDeviceIdKind", "external-device-id-kind", reader)
        6 -> modelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelName",
            "model-name", reader)
        7 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        8 -> operatingSystem = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "operatingSystem", "operating-system", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes only the key, so skipValue must follow; otherwise the next
          // selectName would land on that key's value, which may be a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked only after the whole object is read, in constructor order, so a
    // body lacking both "brand-name" and "nickname" fails on brandName.
    return RegisterDeviceRequest(
        authorizationCode = authorizationCode ?: throw Util.missingProperty("authorizationCode",
            "authorization-code", reader),
        brandName = brandName ?: throw Util.missingProperty("brandName", "brand-name", reader),
        capabilities = capabilities ?: throw Util.missingProperty("capabilities", "capabilities[]",
            reader),
        devicePublicKey = devicePublicKey ?: throw Util.missingProperty("devicePublicKey",
            "device-public-key", reader),
        externalDeviceId = externalDeviceId ?: throw Util.missingProperty("externalDeviceId",
            "external-device-id", reader),
        externalDeviceIdKind = externalDeviceIdKind ?: throw Util.missingProperty(
            "externalDeviceIdKind", "external-device-id-kind", reader),
        modelName = modelName ?: throw Util.missingProperty("modelName", "model-name", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        operatingSystem = operatingSystem ?: throw Util.missingProperty("operatingSystem",
            "operating-system", reader)
    )
  }

  /**
   * Writes all nine keys on every call, in the same order as options, and rejects a null value.
   */
  override fun toJson(writer: JsonWriter, `value`: RegisterDeviceRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authorization-code")
    stringAdapter.toJson(writer, value.authorizationCode)
    writer.name("brand-name")
    stringAdapter.toJson(writer, value.brandName)
    writer.name("capabilities[]")
    stringAdapter.toJson(writer, value.capabilities)
    writer.name("device-public-key")
    stringAdapter.toJson(writer, value.devicePublicKey)
    writer.name("external-device-id")
    stringAdapter.toJson(writer, value.externalDeviceId)
    writer.name("external-device-id-kind")
    stringAdapter.toJson(writer, value.externalDeviceIdKind)
    writer.name("model-name")
    stringAdapter.toJson(writer, value.modelName)
    writer.name("nickname")
    stringAdapter.toJson(writer, value.nickname)
    writer.name("operating-system")
    stringAdapter.toJson(writer, value.operatingSystem)
    writer.endObject()
  }
}
