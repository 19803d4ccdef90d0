/*
 * Converts a fee-payment request between its Kotlin model and a JSON object with the keys amount,
 * debtor_identifier and debtor_identifier_kind. Reading goes through the object key by key and
 * matches names against a prebuilt option table. Each value is held in a nullable local, and the
 * model is built only after the object is closed and all three keys were found. Writing emits the
 * same three keys in a fixed order through the two delegate adapters.
 */
package rs.posta.app.domain.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [TransactionFeePaymentRequestModel].
 */
class TransactionFeePaymentRequestModelJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionFeePaymentRequestModel>()
        {
/**
 * The key order here fixes the indices that selectName returns in fromJson, so reordering it means
 * renumbering the when branches.
 */
private val options = Options.of("amount", "debtor_identifier", "debtor_identifier_kind")

private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "amount")
/**
 * One String adapter serves both debtor fields.
 */
private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "debtorIdentifier")

override fun toString():String{
        // Capacity 55 is the exact length of the result: 21 characters of prefix, 33 of type name
        // and 1 closing parenthesis.
        return StringBuilder(55).apply{append("GeneratedJsonAdapter(");append("TransactionFeePaymentRequestModel");append(')')}.toString()}

override fun fromJson(reader:JsonReader):TransactionFeePaymentRequestModel{
        reader.beginObject()
        var amount:Float?=null
        var debtorIdentifier:String?=null
        var debtorIdentifierKind:String?=null
        while(reader.hasNext()){
                when(reader.selectName(options)){
                        0->amount=floatAdapter.fromJson(reader) // amount
                                ?:throw Util.unexpectedNull("amount","amount",reader)
                        1->debtorIdentifier=stringAdapter.fromJson(reader) // debtor_identifier
                                ?:throw Util.unexpectedNull("debtorIdentifier","debtor_identifier",reader)
                        2->debtorIdentifierKind=stringAdapter.fromJson(reader) // debtor_identifier_kind
                                ?:throw Util.unexpectedNull("debtorIdentifierKind","debtor_identifier_kind",reader)
                        -1->{ // Unknown name, skip it.
                        // selectName leaves an unmatched name unread, so both the name and its
                        // value must be skipped to reach the next key.
                        reader.skipName()
                        reader.skipValue()
                }

                }
        }
        reader.endObject()
        // A key present with a JSON null has already failed in the loop; a key that is absent
        // fails here instead. If a key repeats, the last value wins.
        return TransactionFeePaymentRequestModel(
                amount=amount?:throw Util.missingProperty("amount","amount",reader),
                debtorIdentifier=debtorIdentifier?:throw Util.missingProperty("debtorIdentifier","debtor_identifier",reader),
                debtorIdentifierKind=debtorIdentifierKind?:throw Util.missingProperty("debtorIdentifierKind","debtor_identifier_kind",reader),
        )
}

override fun toJson(writer:JsonWriter,value_:TransactionFeePaymentRequestModel?){
        // Null input is rejected; callers that need nulls must wrap this adapter with nullSafe().
        value_?:throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("amount")
        floatAdapter.toJson(writer,value_.amount)
        writer.name("debtor_identifier")
        stringAdapter.toJson(writer,value_.debtorIdentifier)
        writer.name("debtor_identifier_kind")
        stringAdapter.toJson(writer,value_.debtorIdentifierKind)
        writer.endObject()
}
}
