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
            {"accept", "Prihvatam", "I accept"},
            {"btn_continue", "Nastavi", "Continue"},
            {"btn_send_phone_number_action", "Pošalji kod", "Send the code"},
            {"btn_send_text", "Pošalji kod ponovo", "Send the code again"},
            {"confirm", "Potvrdi", "Confirm"},
            {"confirm_your_identity", "Potvrdite svoj identitet", "Confirm your identity"},
            {"fields_required", "Obavezno polje", "Required field"},
            {"fingerprint_scan", "Otključaj otiskom prsta", "Unlock with a fingerprint"},
            {"forgot_password_label", "Zaboravili ste lozinku?", "Forgot your password?"},
            {"ips_scan", "IPS skeniraj", "IPS scan"},
            {"login", "Prijavi se", "Log in"},
            {"login_success", "Uspešno ste se prijavili.", "You are logged in."},
            {"logout_description", "Da li želite da se odjavite iz novčanika?", "Do you want to log out of the wallet?"},
            {"logout_success", "Odjavili ste se.", "You are logged out."},
            {"need_help_text", "Pomoć", "Help"},
            {"password_require", "Unesite lozinku.", "Enter the password."},
            {"password_requirements_label", "Lozinka mora imati bar 8 znakova, veliko i malo slovo i cifru.", "The password needs at least 8 characters, an upper-case and a lower-case letter and a digit."},
            {"phone_number", "Broj telefona", "Phone number"},
            {"phone_title", "Unesite broj telefona na koji ćemo poslati kod.", "Enter the phone number to send the code to."},
            {"pins_dont_match", "PIN-ovi se ne poklapaju.", "The PINs do not match."},
            {"registration_success_subtitle", "Vaš nalog je otvoren. Podesite PIN da biste koristili novčanik.", "Your account is open. Set a PIN to use the wallet."},
            {"registration_success_title", "Registracija je uspela", "Registration complete"},
            {"reset_pw_title", "Nova lozinka", "New password"},
            {"settings_change_pin_action", "Promena PIN-a", "Change the PIN"},
            {"settings_faq_description", "Česta pitanja", "FAQ"},
            {"settings_terms_description", "Opšti uslovi poslovanja", "General terms of business"},
            {"settings_terms_of_app_description", "Uslovi korišćenja aplikacije", "Terms of use of the app"},
            {"skip_fingerprint_setup_label", "Preskoči", "Skip"},
            {"sms_hint", "Unesite kod iz SMS poruke.", "Enter the code from the SMS."},
            {"subtitle_pin_confirm_label", "Unesite isti PIN još jednom.", "Enter the same PIN once more."},
            {"subtitle_setup_pin_label", "PIN od 4 cifre otključava novčanik.", "A 4-digit PIN unlocks the wallet."},
            {"title_pin_confirm_label", "Potvrdite PIN", "Confirm the PIN"},
            {"title_secure_login_label", "Unesite PIN", "Enter your PIN"},
            {"title_setup_pin_label", "Podesite PIN", "Set a PIN"},
            {"toc_check_box_label", "Prihvatio sam uslove korišćenja", "I accept the terms of use"},
            {"toc_label", "Pročitajte uslove korišćenja", "Read the terms of use"},
            {"txt_enter_code_title", "Kod iz SMS poruke", "The code from the SMS"},
            {"txt_verification_title", "Broj telefona", "Phone number"},
            {"vip_call_center_title", "Pozovite kontakt centar", "Call the contact centre"},
            {"vip_call_center", "0800100300", "0800100300"},
            {"go_to_post", "Idi u poštu", "Go to the post"},
            {"wait_verification", "Sačekaću", "I will wait"},
            {"title_login_label", "Prijava", "Log in"},
            {"title_forgot_pin_label", "Prijavite se lozinkom da biste podesili PIN", "Log in with your password to set the PIN"},
            {"check_terms", "Pročitajte uslove korišćenja", "Read the terms of use"},
            {"settings_change_pin_description", "Podesite novi PIN", "Set a new PIN"},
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
