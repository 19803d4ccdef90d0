/*
 * Holds the app's display texts in one mutable object that Moshi fills from a JSON object, using
 * the adapter generated because of @JsonClass(generateAdapter = true). @Keep stops code shrinking
 * from removing or renaming the class. Each property is read from the JSON key equal to its name,
 * unless @Json names the key, so the keys read are the property names exactly as spelled. A key
 * missing from the JSON leaves its property at the initializer: an empty string for most, fixed
 * Serbian text for a later group, and null for the one nullable property. The generated adapter
 * skips JSON keys that match no property, and since every property is a var, any holder of an
 * instance can change a text after parsing.
 */
package rs.posta.app.core.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Translate model json transform.
 */
@JsonClass(generateAdapter = true)
@Keep
class TranslateModel {
    /**
     * This is the only property declared String?, so it is the only one that accepts an explicit
     * JSON null. It stays null when the key is absent, so any code that reads it has to handle
     * null. No other property here can hand null to a caller.
     */
    var wallet_request_for_money: String? = null
    @Json(name = "accept")
    var accept: String = ""
    @Json(name = "account")
    var account: String = ""
    /**
     * From here on, each plain property is read from the key spelled exactly like it, case
     * included. A missing key keeps the empty-string default. An explicit JSON null for any
     * non-nullable property makes the generated Moshi adapter throw a JsonDataException, which
     * stops the whole object from being parsed.
     */
    var account_balance: String = ""
    var action_give_up_button_text: String = ""
    var add_card: String = ""
    var add_card_success: String = ""
    var add_new_child: String = ""
    var add_new_person: String = ""
    var add_new_subwallet_family: String = ""
    var add_physical_card: String = ""
    var add_physical_card_child_wallet_message: String = ""
    var add_physical_card_success: String = ""
    var add_subwallet_button_title: String = ""
    var add_subwallet_sub_title: String = ""
    var add_subwallet_title: String = ""
    var add_virtual_card: String = ""
    var alert_dialog_positive_button_title: String = ""
    var alias_the_same: String = ""
    var all: String = ""
    /**
     * amount, amount_bad_format and amount_required are three separate keys. Nothing in this class
     * links them; each is filled on its own from the JSON.
     */
    var amount: String = ""
    var amount_bad_format: String = ""
    var amount_required: String = ""
    /**
     * The twelve month names are separate properties spread through the alphabetical list, from
     * april here to september further down. The class does not order or index them, so any code
     * that needs calendar order has to arrange them itself.
     */
    var april: String = ""
    var august: String = ""
    var available_amount: String = ""
    var bad_format: String = ""
    var bill_date_info: String = ""
    var bill_date_info_expired: String = ""
    var bill_due_date: String = ""
    var bill_empty: String = ""
    var block: String = ""
    var block_subwallet: String = ""
    var btn_continue: String = ""
    var btn_send_phone_number_action: String = ""
    var btn_send_text: String = ""
    var cancel: String = ""
    var card_add_physical_sub_title: String = ""
    var card_add_physical_title: String = ""
    var card_already_exist: String = ""
    var card_blocked: String = ""
    var card_delete: String = ""
    var card_delete_success: String = ""
    var card_details_sub_title: String = ""
    var card_details_title: String = ""
    var card_holder_card_number: String = ""
    var card_holder_code: String = ""
    var card_holder_date_expire: String = ""
    var card_holder_full_name: String = ""
    var card_label: String = ""
    var card_loading: String = ""
    var card_name: String = ""
    var card_payment_slip_top_up_title: String = ""
    var card_required: String = ""
    var card_reset_pin: String = ""
    var card_synonym_updated_successful: String = ""
    var card_top_up_card_payment_slip_sub_title: String = ""
    var card_top_up_card_payment_slip_title: String = ""
    var card_top_up_from_wallet_sub_title: String = ""
    var card_top_up_from_wallet_title: String = ""
    var card_transfer_to_wallet_btn: String = ""
    var card_transfer_to_wallet_sub_title: String = ""
    var card_transfer_to_wallet_title: String = ""
    var card_unblocked: String = ""
    var card_update_action_add_physical_card: String = ""
    var card_update_action_add_virtual_card: String = ""
    var card_update_details_title: String = ""
    var card_update_sub_title: String = ""
    var card_update_title: String = ""
    var card_user_account: String = ""
    var cards_blocked_message: String = ""
    var cards_menu_title: String = ""
    var cards_not_initialized: String = ""
    var cards_required: String = ""
    var change_sub_wallet: String = ""
    var charge_wallet: String = ""
    var city: String = ""
    var confirm: String = ""
    /**
     * The upper-case AML in this name is part of the key, so the JSON must use the same capitals.
     * A differently cased key is skipped as unknown, and this property then stays empty.
     */
    var confirm_identity_AML_warning: String = ""
    var confirm_identity_warning: String = ""
    var confirm_your_identity: String = ""
    var copy: String = ""
    var country_code: String = ""
    var currency_rsd: String = ""
    var cvc2: String = ""
    var date_required: String = ""
    var december: String = ""
    var default_error: String = ""
    var delete_card_text: String = ""
    var delete_sub_wallet: String = ""
    var delete_subwallet_message: String = ""
    var deny: String = ""
    var dialog_block_card_positive: String = ""
    var dialog_delete_card_positive: String = ""
    var dialog_negative: String = ""
    var e_money_title: String = ""
    var email: String = ""
    var email_bad_format: String = ""
    var enter_card_number: String = ""
    var enter_login_data_label: String = ""
    var enter_old_pin: String = ""
    var enter_personal_data_label: String = ""
    var family: String = ""
    var family_menu_title: String = ""
    var family_request_dialog_message: String = ""
    var family_request_dialog_title: String = ""
    var family_wallet_title: String = ""
    var february: String = ""
    var fields_required: String = ""
    var fill_input: String = ""
    var fingerprint_scan: String = ""
    var first_name: String = ""
    var forgot_password_label: String = ""
    var forgot_pin_label: String = ""
    var google_maps: String = ""
    var hint_email: String = ""
    var hint_password: String = ""
    var internet_connection_required: String = ""
    var ips_biometric_title: String = ""
    var ips_scan: String = ""
    var january: String = ""
    var july: String = ""
    var june: String = ""
    var last_30_days: String = ""
    var last_7_days: String = ""
    var last_name: String = ""
    var last_three_numbers_of_confirmation: String = ""
    var loading: String = ""
    /**
     * locale_en and locale_rs are ordinary texts like the rest. Which language the JSON carries is
     * decided wherever the JSON comes from, not here. The class holds one set of texts at a time.
     */
    var locale_en: String = ""
    var locale_rs: String = ""
    var locality_required: String = ""
    var location_menu_title: String = ""
    var login: String = ""
    var login_success: String = ""
    var manual_enter_data: String = ""
    var march: String = ""
    var max_cards_exceeded: String = ""
    var may: String = ""
    var message_title: String = ""
    var min_amount: String = ""
    var min_max_amount_prepaid_topup: String = ""
    var msisdn_required: String = ""
    var name_of_subwallet: String = ""
    var need_help_text: String = ""
    var not_valid_format: String = ""
    var november: String = ""
    var october: String = ""
    var online_info_title: String = ""
    var online_info_title_description: String = ""
    var order_card_button_title: String = ""
    var order_card_description: String = ""
    var order_card_details_description: String = ""
    var order_card_plastic: String = ""
    var order_card_sticker: String = ""
    var order_card_title: String = ""
    var password: String = ""
    var password_require: String = ""
    var password_requirements_label: String = ""
    var pay: String = ""
    var pay_in_shop: String = ""
    var pay_postpaid_bills: String = ""
    var pay_with_qr_code_description: String = ""
    var pay_with_qr_code_header_title: String = ""
    var pay_with_wallet_description: String = ""
    var pay_with_wallet_header_title: String = ""
    var pay_with_wallet_sub_title: String = ""
    var payment_acceptation: String = ""
    var payment_acceptation_2: String = ""
    var payment_acceptation_3: String = ""
    var payment_barcode_last_three_numbers: String = ""
    var payment_description: String = ""
    var payment_info_pin: String = ""
    var payment_model: String = ""
    var payment_ref_number: String = ""
    var payment_slip_amount: String = ""
    var payment_slip_description: String = ""
    var payment_slip_model: String = ""
    var payment_slip_recipient: String = ""
    var payment_slip_recipient_account: String = ""
    var payment_slip_ref_number: String = ""
    /**
     * Unlike its neighbours, this property starts with built-in text rather than an empty string.
     * When the JSON has no payment_code key, that text is shown instead of a blank label. A key
     * that is present replaces it, even if its value is an empty string.
     */
    var payment_code: String = "Sifra placanja"
    var payment_slip_sender: String = ""
    var payment_slip_sender_address: String = ""
    var payment_slip_sender_country: String = ""
    var payment_slip_sender_locality: String = ""
    var payment_slip_sender_name: String = ""
    var payment_slip_the_recipient_address: String = ""
    var payment_slip_the_recipient_country: String = ""
    var payment_slip_the_recipient_locality: String = ""
    var payment_slip_the_recipient_name: String = ""
    var payment_success_header_sub_title: String = ""
    var permanent_card_block: String = ""
    var permanent_card_block_successful: String = ""
    var permanent_card_block_text: String = ""
    var phone_number: String = ""
    var phone_title: String = ""
    var pin_card: String = ""
    var pin_changed_successful: String = ""
    var pins_dont_match: String = ""
    var pins_error: String = ""
    var postal_code: String = ""
    var postpaid_bills_sub_title: String = ""
    var postpaid_bills_title: String = ""
    var profile_menu_title: String = ""
    var qr_code_details_header_sub_title: String = ""
    var redeem_voucher_confirm_button: String = ""
    var redeem_voucher_header_title: String = ""
    var redeem_voucher_success: String = ""
    /**
     * The spelling redem_ in this name is the key itself. A JSON key spelled any other way would
     * not fill this property, and it would stay empty.
     */
    var redem_voucher_description: String = ""
    var reference_of_payment: String = ""
    var registration_success_confirm: String = ""
    var registration_success_link_sent: String = ""
    var registration_success_message_description_sent: String = ""
    var registration_success_subtitle: String = ""
    var registration_success_title: String = ""
    var request_accepted: String = ""
    var request_denied: String = ""
    var request_money: String = ""
    var request_money_description_title: String = ""
    var request_money_header_title: String = ""
    var request_pending: String = ""
    var request_sent: String = ""
    var requests_for_fund_received_title: String = ""
    var requests_for_funds_received_empty: String = ""
    var requests_for_funds_sent: String = ""
    var requests_for_funds_sent_empty: String = ""
    var reset_pw_title: String = ""
    var save: String = ""
    var select_member: String = ""
    var send_money: String = ""
    var send_money_success: String = ""
    var send_money_to_account_description: String = ""
    var send_money_to_account_header_title: String = ""
    var send_money_to_wallet_description: String = ""
    var send_money_to_wallet_header_title: String = ""
    var sender_address: String = ""
    var sender_name: String = ""
    var september: String = ""

    /**
     * The settings_ properties are separated by blank lines. Spacing has no effect on parsing, and
     * the order of declarations does not affect which key fills which property.
     */
    var settings_change_language_description: String = ""

    var settings_change_pin_action: String = ""

    var settings_change_pin_description: String = ""

    var settings_verification_identity_title: String = ""

    var settings_verification_identity_action: String = ""

    var settings_verification_identity_in_progress_action: String = ""

    var settings_verification_identity_verified_action: String = ""

    var settings_faq_description: String = ""

    var settings_header_title: String = ""

    var settings_help_section_description: String = ""

    var settings_terms_description: String = ""

    var settings_terms_of_app_description: String = ""

    var settings_user_section_title: String = ""

    var settings_version_section_description: String = ""

    var share_payment: String = ""
    var share_payment_subtitle: String = ""
    var share_payment_title: String = ""
    var share_transaction_btn: String = ""
    var share_with: String = ""
    var shops_header_title: String = ""
    var show_details_of_card: String = ""
    var show_family_requests: String = ""
    var skip_fingerprint_setup_label: String = ""
    var sms_hint: String = ""
    var street: String = ""
    var street_and_number: String = ""
    var subtitle_pin_confirm_label: String = ""
    var subtitle_set_fingerprint_label: String = ""
    var subtitle_setup_pin_label: String = ""
    var subwallet_alias_change_failed: String = ""
    /**
     * The spelling succesful in this name is the key being matched. Correcting it in the code
     * alone would leave the property empty unless the JSON key changes too.
     */
    var subwallet_alias_changed_succesful: String = ""
    var subwallet_blocked_successful: String = ""
    var subwallet_deleted_successful: String = ""
    var subwallet_unblocked_successful: String = ""
    var synonym_hint: String = ""
    var terms_of_conditions: String = ""
    var title_login_label: String = ""
    var title_pin_confirm_label: String = ""
    var title_pin_login_label: String = ""
    var title_set_fingerprint_label: String = ""
    var title_setup_pin_label: String = ""
    var titlet_register_text: String = ""
    var toc_check_box_label: String = ""
    var toc_label: String = ""
    /**
     * toc_url is stored as a plain string like the others. The class does not check that the value
     * is a well-formed URL, and an absent key gives an empty string.
     */
    var toc_url: String = ""
    var top_up: String = ""
    var top_up_credit_card: String = ""
    var top_up_payment_slip_description: String = ""
    var top_up_payment_slip_header_title: String = ""
    var top_up_prepaid: String = ""
    var top_up_prepaid_button: String = ""
    var top_up_prepaid_sub_title: String = ""
    var top_up_prepaid_successfully: String = ""
    var top_up_prepaid_title: String = ""
    var top_up_with_credit_card: String = ""
    var transaction_deposit: String = ""
    var transaction_description: String = ""
    var transaction_fee: String = ""
    var transaction_filter: String = ""
    var transaction_payment: String = ""
    var transaction_share_successfully: String = ""
    var transaction_title: String = ""
    var transaction_withdrawal: String = ""
    var transactions_empty: String = ""
    var transfer_to_wallet: String = ""
    var txt_enter_code_title: String = ""
    var txt_verification_title: String = ""
    var unblock: String = ""
    var unblock_subwallet: String = ""
    var unblock_subwallet_card_message: String = ""
    var unblock_subwallet_message: String = ""
    var user: String = ""
    var user_address: String = ""
    var user_city: String = ""
    var user_full_name: String = ""
    var user_phone_number: String = ""
    var user_postal_code: String = ""
    var vip_call_center: String = ""
    var vip_call_center_title: String = ""
    var wallet: String = ""
    var wallet_ask_for_money_title: String = ""
    var wallet_blocked: String = ""
    var wallet_choose_option_to_send_money_title: String = ""
    var wallet_choose_pay_method: String = ""
    var wallet_menu_title: String = ""
    var wallet_not_initialized: String = ""
    var wallet_send_money_in_another_wallet: String = ""
    var wallet_send_money_to_account: String = ""
    var wallet_show_requests: String = ""
    var wallet_top_up_credit_card: String = ""
    var wallet_top_up_payment_slip: String = ""
    var wallet_top_up_title: String = ""
    var wallet_top_up_voucher: String = ""
    var wallet_transfer_successful: String = ""
    var way_to_top_up_cards: String = ""
    var welcome: String = ""
    /**
     * Below this point the properties are no longer in alphabetical order. Moshi matches by name,
     * so this later group parses the same way wherever it sits in the class.
     */
    var card_order_message: String = ""
    var title_forgot_pin_label: String = ""
    var title_secure_login_label: String = ""
    var wallet_blocked_successfully: String = ""
    var wallet_unblocked_successfully: String = ""
    var pay_with_qr_code: String = ""
    var account_title: String = ""
    var available_amount_mwallet: String = ""
    var send_money_to_account_title: String = ""
    /**
     * field and is_required are two separate keys. This class does not join them; any text built
     * from both is put together outside it.
     */
    var field: String = ""
    var is_required: String = ""
    var total_amount: String = ""
    var total: String = ""
    var transaction_fee_dialog_accept_action: String = ""
    var phone_number_bad_format: String = ""
    var identity_title: String = ""
    var identity_sub_title: String = ""
    /**
     * step_1 to step_5, their _title forms and their _sub_title forms give five steps with three
     * texts each, fifteen properties in all, and all of them default to empty. step_4 also has the
     * extra _show_user_data_, _verify_ and _refresh_ properties further down.
     */
    var step_1: String = ""

    var step_2: String = ""

    var step_3: String = ""

    var step_4: String = ""

    var step_5: String = ""

    var step_1_title: String = ""

    var step_2_title: String = ""

    var step_3_title: String = ""

    var step_4_title: String = ""

    var step_5_title: String = ""

    var step_1_sub_title: String = ""

    var step_2_sub_title: String = ""

    var step_3_sub_title: String = ""

    var step_4_sub_title: String = ""

    var step_5_sub_title: String = ""

    /**
     * From here on, most properties start with built-in Serbian text instead of an empty string.
     * If the JSON leaves out one of these keys, the screen still has something to show. A key that
     * is present, even with an empty value, replaces that text.
     */
    var add_media_button_title: String = "Skeniraj"

    var media_source_picker_alert_title: String = "Izaberi opciju"

    var media_source_camera: String = "Kamera"

    var media_source_gallery: String = "Galerija"

    var next_step_button_title: String = "Dalje"

    var reserve_event_button_title: String = "Odaberi"

    var cancel_event_button_title: String = "Otkaži termin"

    var cancel_event_alert_title: String = "Otkaži razgovor?"

    var cancel_event_alert_subtitle: String = "Da li ste sigurni da želite da otkažete ovaj termin?"

    var start_video_call_button_title: String = "Započni razgovor"

    var step_4_show_user_data_button_title: String = "Prikaži podatke"

    var step_4_verify_title: String = "Proverite i potvrdite vase podatke:"

    var step_4_verify_subtitle: String = "Klikom na potvrdi slazem se sa uslovima."

    var step_4_verify_button_title: String = "Potvrdi"

    var expiry_date_title: String = "Važi do"

    var issuing_place_title: String = "Dokument izdaje"

    var step_4_refresh_button_title: String = "Osveži podatke"

    /**
     * The initializer is split over two lines but holds a single string literal. A JSON value for
     * microphone_access_denied replaces it completely.
     */
    var microphone_access_denied: String =
        "Pristup mikrofonu nije dozvoljen. Molimo dozvolite korišćenje mikrofona u Podešavanjima"

    var camera_access_denied: String = "Pristup kameri nije dozvoljen"

    var close: String = "Zatvori"

    var empty_events: String = "Trenutno nema slobodnih termina"

    var change_event_time: String = "Promeni termin"

    /**
     * The digits in this default are only part of the message text. This class does not check
     * account numbers or payment codes; it only stores what is shown.
     */
    var account_error_message: String = "Račun koji počinje sa 840 mora imati šifru plaćanja 253"

    var identification_unique_number: String = "JMBG"

    var identification_number: String = "Broj lične karte"

    var identification_date_issue: String = "Datum izdavanja"

    var post_menu_title: String = "Pošta"

    var withdrawal: String = "Isplata"

    var deposit: String = "Uplata"

    /**
     * eSanduce is the one camelCase name among snake_case ones, and the key must match it exactly,
     * including the capital S. A snake_case key would be skipped as unknown.
     */
    var eSanduce: String = "E-sanduče"

    var deposit_at_the_counter: String = "Uplati na šalteru"

    var withdraw_at_the_counter: String = "Podigni na šalteru"

    var choose_withdrawal_option_title: String = "Izaberite način isplate"

    var choose_deposit_option_title: String = "Izaberite način uplate"

    var pay_online: String = "Plati online"

    var settings_logout_description: String = "Poništavanje trenutne sesije"

    var required: String = "Obavezno polje"

    var logout_title: String = "Odjavite se"

    var logout_description: String = "Odjava iz profila"

    var about_us: String = "O nama"

    var about_us_description: String = "Saznajte više o nama"

    var contact: String = "Kontakt"

    var contact_description: String = "Kontaktirajte nas"

    /**
     * The default for pay_bill_alert ends without a question mark or an amount. Code that shows it
     * can append text, and a JSON value replaces it the same way as any other default.
     */
    var pay_bill_alert: String = "Da li ste sigurni da želite da platite račun"

    var go_to_post: String = "Nastavi"

    var wait_verification: String = "Sačekaj verifikaciju"

    var login_not_verified: String = "Prijavite se kako biste završili proces verifikacije"

    var finish_verification: String = "Završite verifikaciju"

    var btn_verify: String = "Verifikujte se"

    var register_title: String = "Registrujte se"

    var register_wallet_description: String =
        "Da biste koristili uslugu Novčanik za vršenje uplata i isplata, kao i poštanske usluge, morate prvo da se registrujete."

    var finish_verification_description: String =
        "Da bi ste koristili uslugu Novčanik za vršenje uplata i isplata morate da završite verifikaciju "

    var must_be_logged_in: String = "Za ovu akciju morate biti prijavljeni"

    var check_terms: String = "Proverite uslove korišćenja novčanika"
    /**
     * This property follows check_terms with no blank line, unlike its neighbours. Spacing does
     * not affect how the adapter reads it.
     */
    var pay_to_another_account: String = "Isplata na tekući račun"

    var deposit_instruction: String = "Uputstvo za dopunu na šalteru"

    var withdrawal_instruction: String = "Uputstvo za podizanje novca na šalteru"


    var choose_the_lang: String = "Odaberite jezik"

    var withdrawal_at_counter_title: String = "Unesite iznos koji zelite da isplatite na šalteru pošte"


    var dont_have_enough_funds: String = "Nemate dovoljno sredstava"

    var your_code_is: String = "Vaš kod je:"

    var logout_success: String = "Uspešno ste se odjavili."

    var session_expired: String = "Sesija je istekla!"

    var settings_delete_account_title: String = "Brisanje naloga"

    var settings_delete_account_description: String = "Izbrišite svoj nalog"

    var delete_account_alert_title: String = "Brisanje naloga"

    var delete_account_alert_description: String = "Da li ste sigurni da želite da izbrišete svoj nalog?"

    /**
     * The yes and no texts for deleting an account default to short capitalised words. Like every
     * default here, they apply only when their keys are missing from the JSON.
     */
    var delete_account_alert_accept: String = "DA"

    var delete_account_alert_decline: String = "NE"

    var invoice_issuers: String = "Izdavaoci računa"

    /**
     * The last block goes back to empty-string defaults. If the JSON omits these keys, any dialog
     * or error text built from them shows nothing.
     */
    var question_dialog_title: String = ""
    var request_card_block: String = ""
    /**
     * posx_no and posx_yes are filled from keys with exactly these names. Their empty defaults
     * mean a label stays blank unless the JSON provides it.
     */
    var posx_no: String = ""
    var posx_yes: String = ""
    /**
     * error_with_code and something_went_wrong are plain strings here. This class does not insert
     * codes or format them; any placeholders in the received text are handled by the code that
     * shows it.
     */
    var error_with_code: String = ""
    var something_went_wrong: String = ""
}
