/*
 * Converts User to and from JSON by matching the eleven snake_case keys against a fixed option
 * list and reading each value through a nullable or a non-null String adapter. While reading,
 * fromJson tracks in a bit mask which keys appeared. When every key is present it calls the User
 * constructor directly. Otherwise it calls the Kotlin defaults constructor through reflection, so
 * absent fields get their declared defaults. toJson always writes all eleven keys in the same
 * order.
 */
package rs.posta.app.domain

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util

public class UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<User>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches in fromJson and with the mask bits.
     */
    private val options: Options = Options.of("username", "password", "customer_number",
        "phone_number", "first_name", "last_name", "email", "address_street_address",
        "address_place", "address_postal_code", "address_country")

    /**
     * Used for username and the address fields, which accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "username")

    /**
     * Used for the six non-null fields; a JSON null for any of them makes fromJson throw.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "password")

    /**
     * Caches the reflected defaults constructor after its first lookup. Two threads reading at the
     * same moment may each look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<User>? = null

    @OptIn(ExperimentalStdlibApi::class)
    public override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    public override fun fromJson(reader: JsonReader): User {
        var username: String? = null
        var password: String? = null
        var customerNumber: String? = null
        var phoneNumber: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var addressStreet: String? = null
        var addressPlace: String? = null
        var postalCode: String? = null
        var country: String? = null
        // Starts with all 32 bits set. Reading property i clears bit i, so a set bit among the low
        // eleven marks a key that was absent from the JSON.
        var `mask0`: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. An explicit JSON null still clears it, so a null username
                    // stays null instead of taking the default empty string.
                    `mask0` = `mask0` and 0xfffffffe.toInt()
                }
                1 -> {
                    // A password that is present but null throws here rather than falling back to
                    // the default.
                    password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                            "password", reader)
                    `mask0` = `mask0` and 0xfffffffd.toInt()
                }
                2 -> {
                    customerNumber = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("customerNumber", "customer_number", reader)
                    `mask0` = `mask0` and 0xfffffffb.toInt()
                }
                3 -> {
                    phoneNumber = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("phoneNumber", "phone_number", reader)
                    `mask0` = `mask0` and 0xfffffff7.toInt()
                }
                4 -> {
                    firstName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("firstName", "first_name", reader)
                    `mask0` = `mask0` and 0xffffffef.toInt()
                }
                5 -> {
                    lastName = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lastName", "last_name", reader)
                    `mask0` = `mask0` and 0xffffffdf.toInt()
                }
                6 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email",
                            "email", reader)
                    `mask0` = `mask0` and 0xffffffbf.toInt()
                }
                7 -> {
                    addressStreet = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xffffff7f.toInt()
                }
                8 -> {
                    addressPlace = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffeff.toInt()
                }
                9 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffdff.toInt()
                }
                10 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    `mask0` = `mask0` and 0xfffffbff.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // 0xfffff800 is the starting value with bits 0 to 10 cleared, meaning all eleven keys were
        // read. For example, a missing email leaves bit 6 set, giving 0xfffff840, and takes the
        // reflective path.
        return if (`mask0` == 0xfffff800.toInt()) {
            User(
                username = username,
                password = password as String,
                customerNumber = customerNumber as String,
                phoneNumber = phoneNumber as String,
                firstName = firstName as String,
                lastName = lastName as String,
                email = email as String,
                addressStreet = addressStreet,
                addressPlace = addressPlace,
                postalCode = postalCode,
                country = country
            )
        } else {
            // Some properties were absent: the synthetic defaults constructor fills them in per mask bit.
            val localConstructor: Constructor<User> = this.constructorRef
                ?: User::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing mask tells the defaults constructor which arguments to replace with
            // their declared defaults, and the final null fills the marker parameter. The null
            // placeholders passed for absent non-null fields are replaced and never reach the
            // object.
            localConstructor.newInstance(
                username,
                password,
                customerNumber,
                phoneNumber,
                firstName,
                lastName,
                email,
                addressStreet,
                addressPlace,
                postalCode,
                country,
                `mask0`,
                null
            )
        }
    }

    /**
     * Writes keys in the same order as the option list. Nullable fields go through the nullable
     * adapter, so a null value is handed to the writer as null rather than rejected.
     */
    public override fun toJson(writer: JsonWriter, `value_`: User?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, `value_`.username)
        writer.name("password")
        stringAdapter.toJson(writer, `value_`.password)
        writer.name("customer_number")
        stringAdapter.toJson(writer, `value_`.customerNumber)
        writer.name("phone_number")
        stringAdapter.toJson(writer, `value_`.phoneNumber)
        writer.name("first_name")
        stringAdapter.toJson(writer, `value_`.firstName)
        writer.name("last_name")
        stringAdapter.toJson(writer, `value_`.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, `value_`.email)
        writer.name("address_street_address")
        nullableStringAdapter.toJson(writer, `value_`.addressStreet)
        writer.name("address_place")
        nullableStringAdapter.toJson(writer, `value_`.addressPlace)
        writer.name("address_postal_code")
        nullableStringAdapter.toJson(writer, `value_`.postalCode)
        writer.name("address_country")
        nullableStringAdapter.toJson(writer, `value_`.country)
        writer.endObject()
    }
}
