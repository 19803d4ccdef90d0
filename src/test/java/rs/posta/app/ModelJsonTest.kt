/*
 * Plain JUnit tests, without Robolectric, of the JSON mapping of the API models through Moshi.
 * cases pairs each model class with a sample body that holds every key the model reads. The first
 * test requires each class to use a generated adapter and round-trips its sample, comparing the
 * input and output as untyped trees. The second uses Kotlin reflection to find each required
 * constructor parameter and resolve its JSON key. It then removes that key from the sample and
 * expects Moshi's JsonDataException with the matching message.
 */
package rs.posta.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import rs.posta.app.core.models.MessageResponse
import rs.posta.app.domain.WithdrawalAmount
import rs.posta.app.domain.cards.*
import rs.posta.app.domain.facility.Facilities
import rs.posta.app.domain.family.*
import rs.posta.app.domain.identification.*
import rs.posta.app.domain.transactions.*
import rs.posta.app.domain.wallet.*
import kotlin.reflect.KClass
import kotlin.reflect.full.findAnnotation
import kotlin.reflect.full.primaryConstructor

/**
 * The JSON of the models that the *Api interfaces send and receive, read and written through the
 * project's hand-written adapters: every case holds every key its model knows.
 */
class ModelJsonTest {
    /**
     * KotlinJsonAdapterFactory is added, so a model without a generated adapter would still be
     * read reflectively; the startsWith check in the first test catches that case.
     */
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    /**
     * An adapter for Any reads JSON into maps, lists, strings, booleans and doubles, so for
     * example 1 and 1.0 give equal trees.
     */
    private val tree = moshi.adapter(Any::class.java)

    /**
     * These shared fragments are spliced into several cases; the line breaks and indentation
     * inside the raw strings are insignificant JSON whitespace.
     */
    private val money = """{"amount":12.5,"code":"RSD"}"""
    private val secret = """{"card-number":"4111111111111111","cvv2":"123","expiry-date":"12/27"}"""
    private val address = """{"address-line":"Main 1","locality":"21000 Novi Sad","country":"RS"}"""
    private val instruction = """{"creditor-account":"160-1-11","creditor-address":$address,"creditor-name":"Shop",
        "creditor-reference":"97","creditor-reference-model":"97","payment-description":"top-up","purpose-code":"289"}"""
    private val transaction = """{"amount":12.5,"currency":"RSD","description":"coffee","transaction-id":"t1",
        "transaction-kind":"payment","transaction-time":"2025-01-02T10:00:00"}"""
    private val userId = """{"first_name":"Ana","last_name":"Ilic","email":"ana@mail.test","identification_number":"0101",
        "identification_number_kind":"jmbg","address_street_address":"Main 1","address_place":"Novi Sad",
        "address_postal_code":"21000","address_country":"RS","document_number":"009","document_kind":"id-card",
        "document_status":true,"document_issuing_date":"2020-01-01","document_valid_until_date":"2030-01-01",
        "document_issuing_authority":"MUP","document_issuing_place":"Novi Sad","security_question_answer":"cat"}"""

    /**
     * One entry per model, so a class listed twice would simply be checked twice. Keys follow each
     * model's names exactly, hyphenated or underscored.
     */
    private val cases: List<Pair<KClass<*>, String>> = listOf(
        VirtualCardRequest::class to """{"external-device-id":"dev-1"}""",
        LinkCardRequest::class to """{"card-data":$secret,"external-device-id":"dev-1"}""",
        AddCardSuccessModel::class to """{"card-account":"1212345"}""",
        UnlinkCardRequest::class to """{"card-number":"4111111111111111"}""",
        OrderCardModelRequest::class to """{"address":"Main 1","card_type":"STICKER","check_only":true,"city":"Novi Sad",
            "country":"Serbia","country_code":"RS","first_name":"Ana","last_name":"Ilic","phone_number":"0601234567","postcode":"21000"}""",
        OrderCardResponse::class to """{"message":"ordered","amount":450.5}""",
        CardBlockadeRequest::class to """{"blockade-reason":"lost","card-id":"c1","description":"lost card","is-permanent-blockade":1}""",
        CardUnblockRequest::class to """{"card-id":"c1"}""",
        CardSynonym::class to """{"card_acount":"1212345","synonym":"Mine"}""",
        CurrencyBalance::class to """{"account-number":"1212345","amount":100.5,"amount-local":100.5,"balance-kind":"available",
            "calculated":"2025-01-02","currency":"RSD","direction":"credit"}""",
        WalletTransferRequest::class to """{"customer-number":"77","direction":"to-card","instructed-amount":$money,
            "instruction-id":"i1","kind":"transfer","linked-account":"1212345","wallet-number":"w1"}""",
        Cards::class to """{"items":[{"cardIndex":0,"cardSynonym":"Mine","available-balance":$money,"secret-data":$secret,
            "card-status":"Blocked","card-account":"1212345","product-code":"EMV"}]}""",
        CardPinRequest::class to """{"new-pin":"1234"}""",
        Facilities::class to """{"items":[{"address":{"country":"RS","locality":"Novi Sad","street":"Main","street-number":"1"},
            "coordinates":{"lat":45.25,"long":19.75},"name":"Shop"}]}""",
        AddSubwalletRequest::class to """{"alias":"Kid","identifier":"0601234567","identifier_kind":"msisdn"}""",
        FamilyRequestModel::class to """{"can_blocked":1,"editable":1,"fwr_blocked":0,"fwr_deleted":0,"fwr_id":3,"fwr_receiver":"r",
            "fwr_receiver_alias":"Kid","fwr_receiver_exists":1,"fwr_receiver_msisdn":"0601","fwr_receiver_username":"kid",
            "fwr_response_time":"t2","fwr_sender_alias":"Mom","fwr_sender_first_name":"Ana","fwr_sender_last_name":"Ilic",
            "fwr_sender_username":"ana","fwr_status":1,"fwr_time":"t1","view_username":"kid"}""",
        SendResponseFamily::class to """{"fwr_id":3,"response":true}""",
        FamilySubWalletItem::class to """{"available-balance":$money,"blocked-balance":$money,"contract-date":"2024-01-01","editable":1,
            "expiry-date":"2030-01-01","fwr_blocked":0,"fwr_id":3,"fwr_response_time":"t2","fwr_time":"t1","status":"active",
            "status-date":"2024-01-01","status-reason":"none","view_username":"Kid","view_username_username":"kid@mail.test",
            "wallet-number":"w2"}""",
        SubWalletCardItem::class to """{"available-balance":$money,"masked-card-number":"4111****1111","secret-data":$secret,
            "card-status":"Active","card-account":"1212345","product-code":"EMV","fwrId":3,"cardHolderName":"Kid"}""",
        SubWalletRequest::class to """{"fwr_id":3}""",
        FavoriteModel::class to """{"editable":1,"fwr_blocked":0,"fwr_id":3,"fwr_response_time":"t2","fwr_time":"t1",
            "view_username":"Kid","view_username_username":"kid@mail.test"}""",
        RenameSubWalletRequest::class to """{"alias":"Kid","fwr_id":3}""",
        MessageResponse::class to """{"message":"ok","valid":true}""",
        Events::class to """{"message":[{"end_date":"10:30","id":5,"start_date":"10:00","date":"2025-01-02"}]}""",
        EventReservationRequestModel::class to """{"id":"5"}""",
        Event::class to """{"end_date":"10:30","id":5,"start_date":"10:00","date":"2025-01-02"}""",
        UserIdResponse::class to """{"message":$userId}""",
        IdentificationStatus::class to """{"message":{"created_file":1,"initialized":1,"reserved_event":"5","uploaded_back_side":0,
            "uploaded_front_side":1,"verified_by_operator":0,"verified_by_user":0}}""",
        TransactionsRequest::class to """{"account":"w1","date_from":"2025-01-01","date_to":"2025-01-31","page_number":1}""",
        TransactionsResponse::class to """{"page":1,"page-size":20,"total-count":1,"total-pages":1,"transactions":[$transaction]}""",
        Transaction::class to transaction,
        TransactionStatus::class to """{"transaction-share-status":1}""",
        ShareTransactionPersonDetails::class to """{"amount":5.5,"receiver":"r","receiver_username":"ana","receiver_msisdn":"0601",
            "request_time":"t1","status":0,"currency":"RSD","response_time":"t2"}""",
        ShareTransactionPerson::class to """{"amount":5.5,"identifier":"0601234567","identifier_kind":"msisdn"}""",
        WalletModel::class to """{"available_balance_amount":1000.5,"available_balance_code":"RSD","status":"active","wallet_number":"w1"}""",
        WithdrawalAmount::class to """{"amount":1000.5}""",
        PayBarcodeRequestModel::class to """{"instruction-id":"i1","currency-amount":{"amount":100.5,"currency":"RSD"}}""",
        PayBarcodeResponse::class to """{"confirmation-code":"c1","pin":"1234"}""",
        PayQrCodeRequestModel::class to """{"instruction-id":"i1","sender":"Ana","description":"Voda","amount":"1500,00",
            "recipient":"Vodovod","recipient-account":"160-1-11","model":"97","ref-number":"123456"}""",
        RedeemVoucherRequestModel::class to """{"voucher":{"pin":"1234"}}""",
        RedeemVoucherResponse::class to """{"amount":500.5,"code":"RSD"}""",
        P2PTransferRequestModel::class to """{"amount":100.5,"debtor_identifier_kind":"msisdn","debtor_identifier":"0601",
            "user_exists":true,"instruction_id":"i1","wallet_number":"w1","username":"ana","first_name":"Ana","last_name":"Ilic"}""",
        TopUpPrepaidRequest::class to """{"msisdn":"0601234567","amount":200.5}""",
        PostpaidBillItem::class to """{"billAccount":"b1","billAmount":99.5,"billDate":"2025-01-01","billDueDate":"2025-01-31",
            "billCompany":"Power","billEntity":"e1","billPaymentRefNum":"97-1"}""",
        PaymentSlipRequestModel::class to """{"creditor-account":"160-1-11","creditor-address":$address,"creditor-name":"Shop",
            "creditor-reference":"97","creditor-reference-model":"97","debtor-account":"w1","debtor-address":$address,
            "debtor-name":"Ana","debtor-reference":"1","debtor-reference-model":"00","instructed-amount":$money,
            "instruction-id":"i1","instrument-code":"0000","kind":"credit-transfer","payment-description":"bill",
            "purpose-code":"289","urgency":"RTGS","value-date":"2025-01-02","payment-service-kind":"k","payment-details":"p",
            "end-to-end-id":"e1","mcc":"5411","info":1,"amount":12.5}""",
        TransactionFeeModel::class to """{"fee_amount":1.5,"total_amount":101.5}""",
        TransactionFeeRequestModel::class to """{"id":7}""",
        TopUpPaymentSlipModelRequest::class to """{"draft_id":"d1"}""",
        PaymentSlipModel::class to """{"instruction":$instruction}""",
        Instruction::class to instruction,
        RequestForFundsModel::class to """{"amount":10.5,"currency":"RSD","editable":1,"id":7,"message":"lunch","receiver":"r",
            "receiver_msisdn":"0601","receiver_username":"ana","request_time":"t1","response_time":"t2","sender_first_name":"Mia",
            "sender_last_name":"Pek","sender_username":"mia","status":0,"transaction_id":"t1","view_username":"Ana"}""",
        RequestForFundsModelRequestModel::class to """{"amount":10.5,"creditor_identifier_kind":"msisdn","creditor_identifier":"0601",
            "request_kind":"p2p","message":"lunch"}""",
        TransferByRequest::class to """{"accept":true,"id":7}""",
    )

    @Test
    fun modelsReadAndWriteTheirJsonUnderTheSameKeys() {
        // A failing case stops the loop, and the class name in the message shows which case
        // failed.
        for ((type, json) in cases) {
            // The class is asked for as Any; both sides of the comparison are then read back as
            // trees, so no cast is needed.
            val adapter = moshi.adapter<Any>(type.java)
            // Relies on a generated adapter's toString starting with "GeneratedJsonAdapter("; a
            // reflective adapter prints differently and fails here.
            assertTrue("$type goes through its own adapter, not $adapter", "$adapter".startsWith("GeneratedJsonAdapter("))
            // Compared as trees, so key order does not matter, but every key and value does.
            assertEquals(type.toString(), tree.fromJson(json), tree.fromJson(adapter.toJson(adapter.fromJson(json))))
        }
    }

    @Test
    fun missingRequiredKeyGivesMoshisError() {
        // Each case supplies its class for reflection and its sample as the complete body.
        for ((type, json) in cases) {
            // Required: non-null and without a default in the model's constructor.
            for (param in type.primaryConstructor!!.parameters.filter { !it.isOptional && !it.type.isMarkedNullable }) {
                // The key comes from @Json on the constructor parameter, else from @Json on the
                // field of the same name, else from the parameter's own name.
                val key = param.findAnnotation<Json>()?.name
                    ?: type.java.declaredFields.find { it.name == param.name }?.getAnnotation(Json::class.java)?.name ?: param.name!!
                // Map minus key gives a copy without that entry; fromJsonValue must then throw,
                // otherwise the assertion fails and names the class and the key.
                val e = assertThrows("$type without $key", JsonDataException::class.java) {
                    moshi.adapter<Any>(type.java).fromJsonValue(tree.fromJson(json) as Map<*, *> - key)
                }
                // The key is escaped, so that any regex character in it is matched literally.
                val name = Regex.escape(key)
                // Accepts both forms of Moshi's message: "Required value 'k' missing at $" when
                // the property is named like its key, and "Required value 'prop' (JSON name 'k')
                // missing at $" when they differ. Here \$ is the literal root path.
                assertTrue("$type: ${e.message}", Regex("Required value '($name'|[^']+' \\(JSON name '$name'\\)) missing at \\$")
                    .matches(e.message!!))
            }
        }
    }
}
