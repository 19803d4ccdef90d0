// Stand-in server replacing the wallet's remote REST backend: the texts it serves as the app's
// translations (TranslateModel keys), in Serbian (sr_RS) and English (en_US).
package walletservice;

import java.util.LinkedHashMap;
import java.util.Map;

class Translations {
    static final String DATE = "2026-12-01";
    static final int VERSION = 1;

    /** Each row: key, Serbian, English. */
    private static final String[][] TEXTS = {
            {"post_menu_title", "Pošta", "Post"},
            {"wallet_menu_title", "Novčanik", "Wallet"},
            {"settings_header_title", "Podešavanja", "Settings"},
            {"session_expired", "Sesija je istekla!", "The session has expired!"},
            {"settings_change_language_description", "Jezik aplikacije", "Language of the app"},
            {"choose_the_lang", "Izaberite jezik", "Choose the language"},
            {"locale_rs", "Srpski", "Serbian"},
            {"locale_en", "English", "English"},
            {"settings_version_section_description", "Verzija", "Version"},
            {"about_us", "O nama", "About us"},
            {"about_us_description", "Ko smo i šta radimo", "Who we are and what we do"},
            {"contact", "Kontakt", "Contact"},
            {"contact_description", "Pišite nam", "Write to us"},
            {"logout_title", "Odjava", "Log out"},
            {"settings_logout_description", "Odjavite se iz novčanika", "Log out of the wallet"},
            {"profile_menu_title", "Profil", "Profile"},
            {"settings_delete_account_title", "Brisanje naloga", "Delete the account"},
            {"settings_delete_account_description", "Izbrišite svoj nalog", "Delete your account"},
            {"delete_account_alert_title", "Brisanje naloga", "Deleting the account"},
            {"delete_account_alert_description", "Da li ste sigurni da želite da izbrišete svoj nalog?",
                    "Are you sure you want to delete your account?"},
            {"btn_verify", "Završi verifikaciju", "Finish the verification"},
            {"finish_verification", "Verifikacija nije završena", "The verification is not finished"},
            {"finish_verification_description", "Završite verifikaciju da biste koristili novčanik.",
                    "Finish the verification to use the wallet."},
            {"titlet_register_text", "Registruj se", "Register"},
            {"register_title", "Pošta novčanik", "Post wallet"},
            {"register_wallet_description", "Plaćajte, šaljite i primajte novac telefonom.",
                    "Pay, send and receive money with your phone."},
            {"account_balance", "Stanje", "Balance"},
            {"wallet_blocked", "Novčanik je blokiran.", "The wallet is blocked."},
            {"wallet_not_initialized", "Novčanik nije spreman. Povucite ekran nadole da ga učitate ponovo.",
                    "The wallet is not ready. Pull the screen down to load it again."},
            {"wallet_top_up_voucher", "Dopuna vaučerom", "Top up with a voucher"},
            {"deposit_at_the_counter", "Dopuna na šalteru", "Top up at the counter"},
            {"pay_online", "Plaćanje na internetu", "Pay online"},
            {"pay_in_shop", "Plaćanje u prodavnici", "Pay in a shop"},
            {"wallet_top_up_payment_slip", "Dopuna uplatnicom", "Top up by payment slip"},
            {"wallet_top_up_credit_card", "Dopuna platnom karticom", "Top up by card"},
            {"top_up_credit_card", "Dopuna platnom karticom", "Top up by card"},
            {"wallet_send_money_in_another_wallet", "Slanje novca na drugi novčanik", "Send money to another wallet"},
            {"withdraw_at_the_counter", "Isplata na šalteru", "Withdraw at the counter"},
            {"pay_to_another_account", "Isplata na tekući račun", "Pay to a bank account"},
            {"wallet_request_for_money", "Zahtev za novac", "Request money"},
            {"wallet_show_requests", "Zahtevi za novac", "Requests for money"},
            {"top_up_prepaid", "Dopuna mobilnog", "Prepaid top-up"},
            {"pay_with_qr_code", "Plaćanje QR kodom", "Pay with a QR code"},
            {"pay_postpaid_bills", "Plaćanje računa", "Pay bills"},
            // transactions and bill sharing
            {"transaction_title", "Transakcije", "Transactions"},
            {"transactions_empty", "Nema transakcija za izabrani period.", "No transactions in the chosen period."},
            {"last_7_days", "Poslednjih 7 dana", "Last 7 days"},
            {"last_30_days", "Poslednjih 30 dana", "Last 30 days"},
            {"all", "Sve", "All"},
            {"share_payment_title", "Podeli račun", "Share the bill"},
            {"amount", "Iznos", "Amount"},
            {"message_title", "Poruka", "Message"},
            {"add_new_person", "Dodaj osobu", "Add a person"},
            {"share_transaction_btn", "Podeli", "Share"},
            {"cancel", "Otkaži", "Cancel"},
            {"request_pending", "Čeka odgovor", "Awaiting an answer"},
            {"request_sent", "Zahtev je poslat", "The request is sent"},
            {"request_accepted", "Prihvaćeno", "Accepted"},
            {"request_denied", "Odbijeno", "Denied"},
            {"fields_required", "Popunite sva polja.", "Fill in all the fields."},
            {"transaction_share_successfully", "Račun je podeljen.", "The bill is shared."},
            // family wallets
            {"block", "Blokiraj", "Block"},
            {"unblock", "Odblokiraj", "Unblock"},
            {"block_subwallet", "Blokiraj podnovčanik", "Block the sub-wallet"},
            {"unblock_subwallet", "Odblokiraj podnovčanik", "Unblock the sub-wallet"},
            {"change_sub_wallet", "Izmeni", "Edit"},
            {"delete_sub_wallet", "Obriši podnovčanik", "Delete the sub-wallet"},
            {"delete_subwallet_message", "Da li želite da obrišete podnovčanik?", "Do you want to delete the sub-wallet?"},
            {"dialog_delete_card_positive", "Obriši", "Delete"},
            {"show_family_requests", "Zahtevi za porodični novčanik", "Family wallet requests"},
            {"add_new_subwallet_family", "Dodaj novog člana porodice", "Add a family member"},
            {"add_subwallet_title", "Novi podnovčanik", "New sub-wallet"},
            {"name_of_subwallet", "Naziv podnovčanika", "Name of the sub-wallet"},
            {"add_subwallet_button_title", "Pošalji zahtev", "Send the request"},
            {"subwallet_blocked_successful", "Podnovčanik je blokiran.", "The sub-wallet is blocked."},
            {"subwallet_unblocked_successful", "Podnovčanik je odblokiran.", "The sub-wallet is unblocked."},
            {"subwallet_deleted_successful", "Podnovčanik je obrisan.", "The sub-wallet is deleted."},
            {"subwallet_alias_changed_succesful", "Naziv podnovčanika je promenjen.", "The sub-wallet's name is changed."},
            {"confirm_your_identity", "Potvrdite identitet", "Confirm your identity"},
            {"accept", "Prihvati", "Accept"},
            {"deny", "Odbij", "Deny"},
            {"close", "Zatvori", "Close"},
            // video identification
            {"identity_title", "Potvrda identiteta", "Identity confirmation"},
            {"step_1_title", "Fotografišite prednju stranu lične karte", "Take a photo of the ID card's front"},
            {"step_2_title", "Fotografišite zadnju stranu lične karte", "Take a photo of the ID card's back"},
            {"step_3_title", "Izaberite termin video poziva", "Choose the time of the video call"},
            {"step_4_title", "Video poziv", "Video call"},
            {"step_5_title", "Potvrda podataka", "Confirming the data"},
            {"step_5_sub_title", "Potvrdite da su podaci iz dokumenta tačni.", "Confirm that the data from the document are right."},
            {"add_media_button_title", "Fotografiši", "Take a photo"},
            {"next_step_button_title", "Dalje", "Next"},
            {"reserve_event_button_title", "Rezerviši termin", "Reserve the time"},
            {"change_event_time", "Promeni termin", "Change the time"},
            {"empty_events", "Nema slobodnih termina.", "There are no free times."},
            {"cancel_event_alert_subtitle", "Da li želite da prekinete video poziv i otkažete termin?",
                    "Do you want to end the video call and cancel the appointment?"},
            {"confirm", "Potvrdi", "Confirm"},
            {"camera_access_denied", "Dozvolite pristup kameri.", "Allow access to the camera."},
            {"microphone_access_denied", "Dozvolite pristup mikrofonu.", "Allow access to the microphone."},
    };

    /** The texts of a language ("sr_RS" or "en_US"), or null for another. */
    static Map<String, String> of(String language) {
        int column = "sr_RS".equals(language) ? 1 : "en_US".equals(language) ? 2 : 0;
        if (column == 0) return null;
        Map<String, String> texts = new LinkedHashMap<>();
        for (String[] row : TEXTS) texts.put(row[0], row[column]);
        return texts;
    }
}
