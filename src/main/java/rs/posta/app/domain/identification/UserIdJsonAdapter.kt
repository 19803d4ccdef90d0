/*
 * Converts UserId to and from JSON for Moshi, using the snake_case keys declared on UserId. toJson
 * writes all 17 keys in a fixed order. fromJson reads keys in any order and skips unknown keys. It
 * tracks which of the 17 properties appeared in a bitmask. If all appeared, it calls the normal
 * constructor. If any are missing, it calls the Kotlin defaults constructor through reflection so
 * the missing ones get UserId's declared defaults. Three shared adapters handle nullable strings,
 * non-null strings and booleans.
 */
package rs.posta.app.domain.identification

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util


class UserIdJsonAdapter(moshi: Moshi) : JsonAdapter<UserId>() {
    /**
     * selectName returns the index of a matched key in this list. Index n is handled by branch n
     * in fromJson and owns mask bit 1 shl n, so the list order, the branches and the bit values
     * must stay aligned.
     */
    private val options = Options.of(
        "first_name",
        "last_name",
        "email",
        "identification_number",
        "identification_number_kind",
        "address_street_address",
        "address_place",
        "address_postal_code",
        "address_country",
        "document_number",
        "document_kind",
        "document_status",
        "document_issuing_date",
        "document_valid_until_date",
        "document_issuing_authority",
        "document_issuing_place",
        "security_question_answer"
    )

    /**
     * One adapter is shared by every String? property. The name argument only labels this adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")
    /**
     * Shared by the three non-null properties: email, documentKind and securityAnswer.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")
    /**
     * Requested for the primitive boolean type, used for documentStatus.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "documentStatus")

    /**
     * A null UserId is rejected here instead of being written as JSON null. Callers needing that
     * must wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written, including null ones, which go through the nullable adapter,
        // so output always has the same 17 keys in options order.
        writer.beginObject()
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("identification_number")
        nullableStringAdapter.toJson(writer, value.identificationNumber)
        writer.name("identification_number_kind")
        nullableStringAdapter.toJson(writer, value.identificationNumberKind)
        writer.name("address_street_address")
        nullableStringAdapter.toJson(writer, value.addressStreet)
        writer.name("address_place")
        nullableStringAdapter.toJson(writer, value.addressPlace)
        writer.name("address_postal_code")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("address_country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("document_number")
        nullableStringAdapter.toJson(writer, value.documentNumber)
        writer.name("document_kind")
        stringAdapter.toJson(writer, value.documentKind)
        writer.name("document_status")
        booleanAdapter.toJson(writer, value.documentStatus)
        writer.name("document_issuing_date")
        nullableStringAdapter.toJson(writer, value.documentIssuingDate)
        writer.name("document_valid_until_date")
        nullableStringAdapter.toJson(writer, value.docValidUntilDate)
        writer.name("document_issuing_authority")
        nullableStringAdapter.toJson(writer, value.issuingAuthority)
        writer.name("document_issuing_place")
        nullableStringAdapter.toJson(writer, value.issuingPlace)
        writer.name("security_question_answer")
        stringAdapter.toJson(writer, value.securityAnswer)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<UserId>? = null

    override fun fromJson(reader: JsonReader): UserId {
        reader.beginObject()
        // Each property read clears its bit; a cleared bit means the value was present.
        var mask = -1

        // null here means "not read yet"; whether a key was present is decided by the mask, not by
        // these values.
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var identificationNumber: String? = null
        var identificationNumberKind: String? = null
        var addressStreet: String? = null
        var addressPlace: String? = null
        var postalCode: String? = null
        var country: String? = null
        var documentNumber: String? = null
        var documentKind: String? = null
        // Starts as false. If document_status is absent, this false is passed to the defaults
        // constructor with bit 0x800 still set, so UserId's own default is used.
        var documentStatus: Boolean? = false
        var documentIssuingDate: String? = null
        var docValidUntilDate: String? = null
        var issuingAuthority: String? = null
        var issuingPlace: String? = null
        var securityAnswer: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are consumed with their values so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is stored as null and still clears the bit, so the
                    // property ends up null rather than the empty-string default.
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    email = stringAdapter.fromJson(reader)
                    // Only an explicit "email": null fails here. A missing email key leaves bit
                    // 0x04 set and falls back to the default.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    identificationNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    identificationNumberKind = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    addressStreet = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    addressPlace = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    documentNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    documentKind = stringAdapter.fromJson(reader)
                    if (documentKind == null) {
                        // documentKind has a non-null type, so an explicit null value fails the
                        // read here, naming both the property and its JSON key.
                        throw Util.unexpectedNull(
                            "documentKind",
                            "document_kind",
                            reader
                        )
                    }
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    // The adapter result is nullable even though the property is a primitive, so a
                    // JSON null is caught here and rejected.
                    documentStatus = booleanAdapter.fromJson(reader)
                    if (documentStatus == null) {
                        throw Util.unexpectedNull(
                            "documentStatus",
                            "document_status",
                            reader
                        )
                    }
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    documentIssuingDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    docValidUntilDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    issuingAuthority = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    issuingPlace = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    securityAnswer = stringAdapter.fromJson(reader)
                    // Same rule as email: an explicit null value fails here, while an absent key
                    // falls back to the default.
                    if (securityAnswer == null) {
                        throw Util.unexpectedNull(
                            "securityAnswer",
                            "security_question_answer",
                            reader
                        )
                    }
                    mask = mask and 0x10000.inv()
                }
            }
        }
        reader.endObject()

        // The 17 bits are 0x1 through 0x10000. When every key is present, all are cleared from -1,
        // leaving -1 with the low 17 bits off, which is -0x20000. If only first_name is missing,
        // bit 0x1 stays set, mask is -0x1FFFF, and the reflective branch runs.
        return if (mask == -0x20000) {
            // Every key was present, so the non-null properties were checked above and the !!
            // operators hold.
            UserId(
                firstName = firstName,
                lastName = lastName,
                email = email!!,
                identificationNumber = identificationNumber,
                identificationNumberKind = identificationNumberKind,
                addressStreet = addressStreet,
                addressPlace = addressPlace,
                postalCode = postalCode,
                country = country,
                documentNumber = documentNumber,
                documentKind = documentKind!!,
                documentStatus = documentStatus!!,
                documentIssuingDate = documentIssuingDate,
                docValidUntilDate = docValidUntilDate,
                issuingAuthority = issuingAuthority,
                issuingPlace = issuingPlace,
                securityAnswer = securityAnswer!!
            )
        } else {
            // The parameter list mirrors UserId's constructor, followed by the Int bitmask and the
            // marker type. Kotlin uses this synthetic constructor to apply defaults for parameters
            // whose mask bit is set.
            val localConstructor = constructorRef
                ?: UserId::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    constructorRef = it
                }
            // Set bits in mask make the constructor ignore the passed value for that parameter and
            // use the declared default instead. The trailing null fills the marker parameter.
            localConstructor.newInstance(
                firstName,
                lastName,
                email,
                identificationNumber,
                identificationNumberKind,
                addressStreet,
                addressPlace,
                postalCode,
                country,
                documentNumber,
                documentKind,
                documentStatus,
                documentIssuingDate,
                docValidUntilDate,
                issuingAuthority,
                issuingPlace,
                securityAnswer,
                mask,
                null
            )
        }
    }

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(UserId)", so the builder never grows.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("UserId").append(')')
    }
}
