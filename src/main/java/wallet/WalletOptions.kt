/*
 * Builds bottom sheets of wallet actions. Each public function picks a title and a fixed list of
 * option labels, and show inflates a sheet that holds them, the WalletView as handler and the
 * dialog itself. Labels come from the translations when present, else from string resources, so
 * the text a handler compares depends on the current language and on these same fallbacks. The
 * varargs keep their order in the list given to the binding.
 */
package wallet

import android.content.Context
import android.view.LayoutInflater
import bindings.BottomActionSheetsDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import rs.fenlevik.pttandroidapp.R
import rs.posta.app.core.models.TranslateModel

/**
 * The choices behind the wallet's deposit, withdrawal, send and pay buttons: a sheet of option
 * labels, each the label that WalletView.onOptionSelected compares.
 */
object WalletOptions {

    /**
     * Four deposit choices: voucher, counter, payment slip and credit card. The counter label
     * falls back to the wallet_top_up_at_counter resource, not to one named
     * deposit_at_the_counter.
     */
    fun deposit(handler: WalletView, t: TranslateModel?, context: Context) = show(
        handler, context, t?.choose_deposit_option_title ?: context.getString(R.string.choose_deposit_option_title),
        t?.wallet_top_up_voucher ?: context.getString(R.string.wallet_top_up_voucher),
        t?.deposit_at_the_counter ?: context.getString(R.string.wallet_top_up_at_counter),
        t?.wallet_top_up_payment_slip ?: context.getString(R.string.wallet_top_up_payment_slip),
        t?.wallet_top_up_credit_card ?: context.getString(R.string.wallet_top_up_credit_card)
    )

    /**
     * Two withdrawal choices: at the counter, or to another account.
     */
    fun withdrawal(handler: WalletView, t: TranslateModel?, context: Context) = show(
        handler, context, t?.choose_withdrawal_option_title ?: context.getString(R.string.choose_withdrawal_option_title),
        t?.withdraw_at_the_counter ?: context.getString(R.string.withdraw_at_the_counter),
        t?.pay_to_another_account ?: context.getString(R.string.pay_to_another_account)
    )

    /**
     * Three send choices: another wallet, a request for money, or the list of requests.
     */
    fun sendMoney(handler: WalletView, t: TranslateModel?, context: Context) = show(
        handler, context,
        t?.wallet_choose_option_to_send_money_title ?: context.getString(R.string.wallet_choose_option_to_send_money_title),
        t?.wallet_send_money_in_another_wallet ?: context.getString(R.string.wallet_send_money_in_another_wallet),
        t?.wallet_request_for_money ?: context.getString(R.string.wallet_request_for_money),
        t?.wallet_show_requests ?: context.getString(R.string.wallet_show_requests)
    )

    /**
     * Five pay choices: online, in shop, by QR code, prepaid top-up and postpaid bills.
     */
    fun pay(handler: WalletView, t: TranslateModel?, context: Context) = show(
        handler, context, t?.wallet_choose_pay_method ?: context.getString(R.string.wallet_choose_pay_method),
        t?.pay_online ?: context.getString(R.string.pay_online),
        t?.pay_in_shop ?: context.getString(R.string.pay_in_shop),
        t?.pay_with_qr_code ?: context.getString(R.string.pay_with_qr_code),
        t?.top_up_prepaid ?: context.getString(R.string.top_up_prepaid),
        t?.pay_postpaid_bills ?: context.getString(R.string.pay_postpaid_bills)
    )

    /**
     * Makes a new dialog and binding on each call; this object keeps no state between sheets.
     */
    private fun show(handler: WalletView, context: Context, title: String, vararg options: String) {
        val dialog = BottomSheetDialog(context)
        // Inflated without a parent, because setContentView later attaches the root to the dialog.
        val binding = BottomActionSheetsDialogBinding.inflate(LayoutInflater.from(context), null, false)
        binding.setTitle(title)
        binding.setOptions(options.toList())
        binding.setHandler(handler)
        // The dialog goes into the binding along with the handler, so the layout can reach both.
        binding.setDialog(dialog)
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
