package account

import rs.posta.app.features.posta.core.models.MyAccountData
import rs.posta.app.features.posta.core.models.Naselje
import rs.posta.app.features.posta.core.models.Ulica
import rs.posta.app.features.posta.core.models.VrstaIsprave

/**
 * My account's form: name, place and street (chosen from the suggestions for what is typed), house
 * number, apartment, phone, e-mail, SMS notice, the personal document (type index in documentTypes,
 * -1 none), the privacy policy; the last saved data; the alert, toast and notice.
 */
data class MyAccountState(
    val name: String = "",
    val placeQuery: String = "",
    val places: List<Naselje> = emptyList(),
    val place: Naselje? = null,
    val streetQuery: String = "",
    val streets: ArrayList<Ulica> = ArrayList(),
    val street: Ulica? = null,
    val houseNumber: String = "",
    val apartment: String = "",
    val phone: String = "",
    val email: String = "",
    val receiveSms: Boolean = false,
    val documentTypes: List<VrstaIsprave> = emptyList(),
    val selectedDocumentTypeIndex: Int = -1,
    val documentNumber: String = "",
    val documentIssuer: String = "",
    val privacyPolicyAccepted: Boolean = false,
    val accountData: MyAccountData? = null,
    val isAlertVisible: Boolean = false,
    val alertDescription: String = "",
    val isToastVisible: Boolean = false,
    val isNoticeVisible: Boolean = false,
    val noticeDescription: String = ""
)
