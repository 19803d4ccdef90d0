/*
 * Holds a flat, serializable snapshot of account form values: yes/no flags, free-text fields,
 * integer selections, and a nullable place and address.
 */
package rs.posta.app.features.posta.core.models

import kotlinx.serialization.Serializable

/**
 * The kotlinx serialization plugin generates this class's serializer. When decoding, the six
 * properties with defaults may be missing and become empty strings, while by default every other
 * property must be present. All properties are var, so decoded instances can be changed in place.
 */
@Serializable
data class MyAccountData(
    var automaticFillSelected: Boolean,
    var saveInputSelected: Boolean,
    var legalEntitySelected: Boolean,
    var contractReferenceNumber: String,
    var privacyPolicySelected: Boolean,
    var nameSurname: String,
    var selectedPlace: Naselje?,
    var selectedAddress: Ulica?,
    var streetNumber: String,
    var apartmentNumber: String,
    var contactNumber: String,
    var selectedServiceType: Int,
    var selectedPeBoxType: Int,
    var selectedPaymentType: Int,
    var selectedRansomPaymentType: Int,
    var paymentPassword: String,
    var accountNumber: String,
    var modelText: String,
    var callNumber: String,
    var documentNumber: String = "",
    var documentPublisher: String = "",
    var selectedPersonalDocumentType: Int,
    var personalDeliverySelected: Boolean,
    var returnReceiptSelected: Boolean,
    var smsConfirmation: Boolean,
    var email: String,
    var deviceName: String = "",
    var deviceModel: String = "",
    var osVersion: String = "",
    var appVersion: String = ""
)
