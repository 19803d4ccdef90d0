/*
 * Maps an inflated layout to its binding object. A layout resource id is first turned into a
 * private constant from 1 to 100 through the static SparseIntArray. The switch in getDataBinder
 * then checks the root view's tag and constructs the matching binding class from that view.
 * getLayoutId runs the other way, from a root tag string back to a resource id, by reflecting on
 * the R.layout field named inside the tag. The table is filled once in the static initializer, so
 * adding a layout takes three matching edits: a constant, a put and a case. Layouts missing from
 * the table yield null or 0, and collectDependencies names one further androidx data binding
 * mapper that can be asked about them.
 */
package rs.posta.app;

import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import bindings.ActivityMainBinding;
import bindings.CardLoadingLayoutBinding;
import bindings.FamilyFragmentBinding;
import bindings.IdentificationStepHeaderBinding;
import bindings.PaymentSlipLayoutBinding;
import bindings.RequestsForFundsListFragmentBinding;
import bindings.SwitchMsisdnEmailInputLayoutBinding;
import bindings.UserIdInfoItemBinding;
import bindings.CardPinResetFragmentBinding;
import bindings.FamilyRequestItemBinding;
import bindings.IdentificationStepTitleBinding;
import bindings.PaymentSuccessFragmentBinding;
import bindings.SecondStepIdentificationBinding;
import bindings.ThirdStepIdentificationBinding;
import bindings.UserIdLayoutBinding;
import bindings.ActivityWelcomeBinding;
import bindings.CardUpdateItemBinding;
import bindings.FamilyRequestsFragmentBinding;
import bindings.LoadingLayoutBinding;
import bindings.PinConfirmFragmentLayoutBinding;
import bindings.SecureLoginFragmentLayoutBinding;
import bindings.TitleHeaderLayoutBinding;
import bindings.UserItemLayoutBinding;
import bindings.AddPersonShareTransactionFragmentBinding;
import bindings.CardsFragmentBinding;
import bindings.FamilyWalletAddChildCardLayoutBinding;
import bindings.LoginFragmentBinding;
import bindings.PinViewLayoutBinding;
import bindings.SendMoneyEmailMsisdnBindingImpl;
import bindings.TopUpCardPaymentSlipFragmentBinding;
import bindings.WalletActionsLayoutBinding;
import bindings.AddPhysicalCardFragmentBinding;
import bindings.CardsUpdateFragmentBinding;
import bindings.FifthStepIdentificationBinding;
import bindings.LoginUserLayoutBinding;
import bindings.PostpaidBillItemBinding;
import bindings.SendMoneyToAccountBindingImpl;
import bindings.TopUpFromWalletFragmentBinding;
import bindings.WalletCardLayoutBinding;
import bindings.AddSubWalletFragmentBinding;
import bindings.CheckOtpFragmentLayoutBinding;
import bindings.FirstStepIdentificationBinding;
import bindings.MainHeaderLayoutBinding;
import bindings.PostpaidBillsFragmentBinding;
import bindings.SendMoneyToAnotherAccountFragmentBinding;
import bindings.FragmentTopUpPaymentSlipBindingImpl;
import bindings.WalletFragmentBinding;
import bindings.BottomActionSheetsDialogBinding;
import bindings.ClipboardCopyInfoItemBinding;
import bindings.FourthStepIdentificationBinding;
import bindings.MyComposeFragmentBinding;
import bindings.RedeemVoucherWalletFragmentBinding;
import bindings.SettingsItemIconLayoutBinding;
import bindings.FragmentTopUpPrepaidBindingImpl;
import bindings.WalletWithdrawalAmountAtCounterFragmentBinding;
import bindings.BottomNavigationContainerBinding;
import bindings.CodeLayoutBinding;
import bindings.FragmentSettingsBinding;
import bindings.OrderPlasticCardDetailsFragmentBinding;
import bindings.RegisterUserFragmentBinding;
import bindings.SettingsItemLayoutBinding;
import bindings.TransactionItemBinding;
import bindings.WebViewLayoutBinding;
import bindings.CardActionsLayoutBinding;
import bindings.ConfirmUserDataFragmentBinding;
import bindings.FragmentWalletInfoBinding;
import bindings.OrderPlasticCardFragmentBinding;
import bindings.RegisterUserLayoutBinding;
import bindings.SetupPinFragmentLayoutBinding;
import bindings.TransactionsFragmentBinding;
import bindings.WelcomeFragmentBinding;
import bindings.CardAddLayoutBinding;
import bindings.CurrencyInputBinding;
import bindings.FragmentWalletSettingsBinding;
import bindings.PayBarcodeFragmentBinding;
import bindings.RegistrationSuccessFragmentBinding;
import bindings.ShareTransactionFragmentBinding;
import bindings.TransferToWalletFragmentBinding;
import bindings.CardDetailsFragmentBinding;
import bindings.DayEventListItemBinding;
import bindings.GenerateOtpFragmentLayoutBinding;
import bindings.PayQrcodeDetailsBinding;
import bindings.RequestForFundsItemBinding;
import bindings.ShareTransactionPersonListItemBinding;
import bindings.UpdateCardDetailsFragmentBinding;
import bindings.CardDetailsLayoutBinding;
import bindings.DetailsShareTransactionItemBinding;
import bindings.GeneratePaymentCodeLayoutBinding;
import bindings.PayQrcodeScannerBinding;
import bindings.RequestMoneyMsisdnEmailFragmentBinding;
import bindings.SubWalletCardLayoutBinding;
import bindings.UpdateSubwalletFragmentBinding;
import bindings.CardHeaderInfoBinding;
import bindings.FacilitiesFragmentBinding;
import bindings.HeaderLayoutBinding;
import bindings.PaymentSlipDetailsLayoutBinding;
import bindings.RequestsForFundsFragmentBinding;
import bindings.SubWalletLayoutBinding;
import bindings.UserDataLayoutBinding;
import bindings.CardLayoutBinding2;

import rs.fenlevik.pttandroidapp.R;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds no instance fields, so every instance reads the same static table and any two mappers give
 * identical results. The data binding runtime calls getDataBinder with a known layout id, and
 * calls getLayoutId when it has only the root view's tag and needs the id first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The constants are numbered 1 to 100 without gaps, in the order of their layout names. The
     * value 0 is not used and must not be, because SparseIntArray.get returns 0 for a key that was
     * never put, and the methods below read 0 as "not a layout of this mapper".
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;

    private static final int LAYOUT_ACTIVITYWELCOME = 2;

    private static final int LAYOUT_ADDPERSONSHARETRANSACTIONFRAGMENT = 3;

    /**
     * This name keeps the spelling of the resource add_physcial_card_fragment, and the table key
     * and the tag check must match that spelling letter for letter. The class built in its case is
     * AddPhysicalCardFragmentBinding, so a text search using one spelling will not find the other.
     */
    private static final int LAYOUT_ADDPHYSCIALCARDFRAGMENT = 4;

    private static final int LAYOUT_ADDSUBWALLETFRAGMENT = 5;

    private static final int LAYOUT_BOTTOMACTIONSHEETSDIALOG = 6;

    private static final int LAYOUT_BOTTOMNAVIGATIONCONTAINER = 7;

    private static final int LAYOUT_CARDACTIONSLAYOUT = 8;

    private static final int LAYOUT_CARDADDLAYOUT = 9;

    private static final int LAYOUT_CARDDETAILSFRAGMENT = 10;

    private static final int LAYOUT_CARDDETAILSLAYOUT = 11;

    private static final int LAYOUT_CARDHEADERINFO = 12;

    /**
     * The case for this constant builds CardLayoutBinding2, not a class named after card_layout.
     * The binding class for this layout is therefore found through the switch, not by deriving it
     * from the layout name.
     */
    private static final int LAYOUT_CARDLAYOUT = 13;

    private static final int LAYOUT_CARDLOADINGLAYOUT = 14;

    private static final int LAYOUT_CARDPINRESETFRAGMENT = 15;

    private static final int LAYOUT_CARDUPDATEITEM = 16;

    private static final int LAYOUT_CARDSFRAGMENT = 17;

    private static final int LAYOUT_CARDSUPDATEFRAGMENT = 18;

    private static final int LAYOUT_CHECKOTPFRAGMENTLAYOUT = 19;

    private static final int LAYOUT_CLIPBOARDCOPYINFOITEM = 20;

    private static final int LAYOUT_CODELAYOUT = 21;

    private static final int LAYOUT_CONFIRMUSERDATAFRAGMENT = 22;

    private static final int LAYOUT_CURRENCYINPUT = 23;

    private static final int LAYOUT_DAYEVENTLISTITEM = 24;

    private static final int LAYOUT_DETAILSSHARETRANSACTIONITEM = 25;

    private static final int LAYOUT_FACILITIESFRAGMENT = 26;

    private static final int LAYOUT_FAMILYFRAGMENT = 27;

    private static final int LAYOUT_FAMILYREQUESTITEM = 28;

    private static final int LAYOUT_FAMILYREQUESTSFRAGMENT = 29;

    private static final int LAYOUT_FAMILYWALLETADDCHILDCARDLAYOUT = 30;

    /**
     * Because the numbering follows the names, fifth (31) comes before first (32) and fourth (33).
     * These values say nothing about the order of the identification steps themselves.
     */
    private static final int LAYOUT_FIFTHSTEPIDENTIFICATION = 31;

    private static final int LAYOUT_FIRSTSTEPIDENTIFICATION = 32;

    private static final int LAYOUT_FOURTHSTEPIDENTIFICATION = 33;

    private static final int LAYOUT_FRAGMENTSETTINGS = 34;

    private static final int LAYOUT_FRAGMENTWALLETINFO = 35;

    private static final int LAYOUT_FRAGMENTWALLETSETTINGS = 36;

    private static final int LAYOUT_GENERATEOTPFRAGMENTLAYOUT = 37;

    private static final int LAYOUT_GENERATEPAYMENTCODELAYOUT = 38;

    private static final int LAYOUT_HEADERLAYOUT = 39;

    private static final int LAYOUT_IDENTIFICATIONSTEPHEADER = 40;

    private static final int LAYOUT_IDENTIFICATIONSTEPTITLE = 41;

    private static final int LAYOUT_LOADINGLAYOUT = 42;

    private static final int LAYOUT_LOGINFRAGMENT = 43;

    private static final int LAYOUT_LOGINUSERLAYOUT = 44;

    private static final int LAYOUT_MAINHEADERLAYOUT = 45;

    private static final int LAYOUT_MYCOMPOSEFRAGMENT = 46;

    private static final int LAYOUT_ORDERPLASTICCARDDETAILSFRAGMENT = 47;

    private static final int LAYOUT_ORDERPLASTICCARDFRAGMENT = 48;

    private static final int LAYOUT_PAYBARCODEFRAGMENT = 49;

    private static final int LAYOUT_PAYQRCODEDETAILS = 50;

    private static final int LAYOUT_PAYQRCODESCANNER = 51;

    private static final int LAYOUT_PAYMENTSLIPDETAILSLAYOUT = 52;

    private static final int LAYOUT_PAYMENTSLIPLAYOUT = 53;

    private static final int LAYOUT_PAYMENTSUCCESSFRAGMENT = 54;

    private static final int LAYOUT_PINCONFIRMFRAGMENTLAYOUT = 55;

    private static final int LAYOUT_PINVIEWLAYOUT = 56;

    private static final int LAYOUT_POSTPAIDBILLITEM = 57;

    private static final int LAYOUT_POSTPAIDBILLSFRAGMENT = 58;

    private static final int LAYOUT_REDEEMVOUCHERWALLETFRAGMENT = 59;

    private static final int LAYOUT_REGISTERUSERFRAGMENT = 60;

    private static final int LAYOUT_REGISTERUSERLAYOUT = 61;

    private static final int LAYOUT_REGISTRATIONSUCCESSFRAGMENT = 62;

    private static final int LAYOUT_REQUESTFORFUNDSITEM = 63;

    private static final int LAYOUT_REQUESTMONEYMSISDNEMAILFRAGMENT = 64;

    private static final int LAYOUT_REQUESTSFORFUNDSFRAGMENT = 65;

    private static final int LAYOUT_REQUESTSFORFUNDSLISTFRAGMENT = 66;

    /**
     * second (67) and third (80) sit far from the other identification steps for the same reason:
     * only the alphabetical position of the layout name decides the value.
     */
    private static final int LAYOUT_SECONDSTEPIDENTIFICATION = 67;

    private static final int LAYOUT_SECURELOGINFRAGMENTLAYOUT = 68;

    /**
     * The layout name says msisdn_email, but the class built in its case is
     * SendMoneyEmailMsisdnBindingImpl, with the two words swapped and an Impl suffix.
     */
    private static final int LAYOUT_SENDMONEYMSISDNEMAILFRAGMENT = 69;

    /**
     * Its case builds SendMoneyToAccountBindingImpl, while send_money_to_another_account_fragment
     * (71) builds SendMoneyToAnotherAccountFragmentBinding. The two naming styles sit side by side
     * and cannot be derived from one another.
     */
    private static final int LAYOUT_SENDMONEYTOACCOUNTFRAGMENT = 70;

    private static final int LAYOUT_SENDMONEYTOANOTHERACCOUNTFRAGMENT = 71;

    private static final int LAYOUT_SETTINGSITEMICONLAYOUT = 72;

    private static final int LAYOUT_SETTINGSITEMLAYOUT = 73;

    private static final int LAYOUT_SETUPPINFRAGMENTLAYOUT = 74;

    private static final int LAYOUT_SHARETRANSACTIONFRAGMENT = 75;

    private static final int LAYOUT_SHARETRANSACTIONPERSONLISTITEM = 76;

    private static final int LAYOUT_SUBWALLETCARDLAYOUT = 77;

    private static final int LAYOUT_SUBWALLETLAYOUT = 78;

    private static final int LAYOUT_SWITCHMSISDNEMAILINPUTLAYOUT = 79;

    private static final int LAYOUT_THIRDSTEPIDENTIFICATION = 80;

    private static final int LAYOUT_TITLEHEADERLAYOUT = 81;

    private static final int LAYOUT_TOPUPCARDPAYMENTSLIPFRAGMENT = 82;

    private static final int LAYOUT_TOPUPFROMWALLETFRAGMENT = 83;

    /**
     * This constant and the next one lead to FragmentTopUpPaymentSlipBindingImpl and
     * FragmentTopUpPrepaidBindingImpl, whose names put Fragment first and end in Impl. Counting 69
     * and 70, four cases in the switch return a class ending in Impl.
     */
    private static final int LAYOUT_TOPUPPAYMENTSLIPFRAGMENT = 84;

    private static final int LAYOUT_TOPUPPREPAIDFRAGMENT = 85;

    private static final int LAYOUT_TRANSACTIONITEM = 86;

    private static final int LAYOUT_TRANSACTIONSFRAGMENT = 87;

    private static final int LAYOUT_TRANSFERTOWALLETFRAGMENT = 88;

    private static final int LAYOUT_UPDATECARDDETAILSFRAGMENT = 89;

    private static final int LAYOUT_UPDATESUBWALLETFRAGMENT = 90;

    private static final int LAYOUT_USERDATALAYOUT = 91;

    private static final int LAYOUT_USERIDINFOITEM = 92;

    private static final int LAYOUT_USERIDLAYOUT = 93;

    private static final int LAYOUT_USERITEMLAYOUT = 94;

    private static final int LAYOUT_WALLETACTIONSLAYOUT = 95;

    private static final int LAYOUT_WALLETCARDLAYOUT = 96;

    private static final int LAYOUT_WALLETFRAGMENT = 97;

    private static final int LAYOUT_WALLETWITHDRAWALAMOUNTATCOUNTERFRAGMENT = 98;

    private static final int LAYOUT_WEBVIEWLAYOUT = 99;

    /**
     * The highest constant, 100, equals both the number of layouts and the initial capacity of the
     * table below. A new layout would take 101, and every value used here must stay positive so
     * that the > 0 checks accept it.
     */
    private static final int LAYOUT_WELCOMEFRAGMENT = 100;

    /**
     * Keys are R.layout resource ids and values are the constants above. The initial capacity of
     * 100 matches the number of puts in the static block, so filling the array needs no regrowth.
     * Lookups binary-search the sorted keys, so cost grows only with the log of the entry count.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(100);

    static {
        // Runs once, when the class is initialised, before any method can read the table. Each put
        // links one resource id to one constant. Putting the same resource id twice would keep
        // only the later constant. Two ids sharing one constant would send both layouts to one
        // case, where the tag check accepts only one of them.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_person_share_transaction_fragment, LAYOUT_ADDPERSONSHARETRANSACTIONFRAGMENT);
        // The key uses the resource name as spelled. Renaming that resource means changing this
        // line, the constant, the tag literal in its case and the error text together, or the
        // layout drops out of the table or its tag check fails.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_physcial_card_fragment, LAYOUT_ADDPHYSCIALCARDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_sub_wallet_fragment, LAYOUT_ADDSUBWALLETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_action_sheets_dialog, LAYOUT_BOTTOMACTIONSHEETSDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_navigation_container, LAYOUT_BOTTOMNAVIGATIONCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_actions_layout, LAYOUT_CARDACTIONSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_add_layout, LAYOUT_CARDADDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_details_fragment, LAYOUT_CARDDETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_details_layout, LAYOUT_CARDDETAILSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_header_info, LAYOUT_CARDHEADERINFO);
        // card_layout is keyed like any other layout. What sets it apart is only its case, which
        // constructs CardLayoutBinding2.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_layout, LAYOUT_CARDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_loading_layout, LAYOUT_CARDLOADINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_pin_reset_fragment, LAYOUT_CARDPINRESETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_update_item, LAYOUT_CARDUPDATEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_fragment, LAYOUT_CARDSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cards_update_fragment, LAYOUT_CARDSUPDATEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_otp_fragment_layout, LAYOUT_CHECKOTPFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clipboard_copy_info_item, LAYOUT_CLIPBOARDCOPYINFOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.code_layout, LAYOUT_CODELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirm_user_data_fragment, LAYOUT_CONFIRMUSERDATAFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currency_input, LAYOUT_CURRENCYINPUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.day_event_list_item, LAYOUT_DAYEVENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_share_transaction_item, LAYOUT_DETAILSSHARETRANSACTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.facilities_fragment, LAYOUT_FACILITIESFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_fragment, LAYOUT_FAMILYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_request_item, LAYOUT_FAMILYREQUESTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_requests_fragment, LAYOUT_FAMILYREQUESTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_wallet_add_child_card_layout, LAYOUT_FAMILYWALLETADDCHILDCARDLAYOUT);
        // Keys for the identification steps are put in name order, fifth before first. The order
        // of puts does not affect results, because SparseIntArray keeps its keys sorted by
        // resource id whatever order they arrive in.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fifth_step_identification, LAYOUT_FIFTHSTEPIDENTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_step_identification, LAYOUT_FIRSTSTEPIDENTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fourth_step_identification, LAYOUT_FOURTHSTEPIDENTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_info, LAYOUT_FRAGMENTWALLETINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_settings, LAYOUT_FRAGMENTWALLETSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generate_otp_fragment_layout, LAYOUT_GENERATEOTPFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.generate_payment_code_layout, LAYOUT_GENERATEPAYMENTCODELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout, LAYOUT_HEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.identification_step_header, LAYOUT_IDENTIFICATIONSTEPHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.identification_step_title, LAYOUT_IDENTIFICATIONSTEPTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_layout, LAYOUT_LOADINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_user_layout, LAYOUT_LOGINUSERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_header_layout, LAYOUT_MAINHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_compose_fragment, LAYOUT_MYCOMPOSEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_plastic_card_details_fragment, LAYOUT_ORDERPLASTICCARDDETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_plastic_card_fragment, LAYOUT_ORDERPLASTICCARDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_barcode_fragment, LAYOUT_PAYBARCODEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_qrcode_details, LAYOUT_PAYQRCODEDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_qrcode_scanner, LAYOUT_PAYQRCODESCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_slip_details_layout, LAYOUT_PAYMENTSLIPDETAILSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_slip_layout, LAYOUT_PAYMENTSLIPLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_success_fragment, LAYOUT_PAYMENTSUCCESSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_confirm_fragment_layout, LAYOUT_PINCONFIRMFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_view_layout, LAYOUT_PINVIEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.postpaid_bill_item, LAYOUT_POSTPAIDBILLITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.postpaid_bills_fragment, LAYOUT_POSTPAIDBILLSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.redeem_voucher_wallet_fragment, LAYOUT_REDEEMVOUCHERWALLETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_user_fragment, LAYOUT_REGISTERUSERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.register_user_layout, LAYOUT_REGISTERUSERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_success_fragment, LAYOUT_REGISTRATIONSUCCESSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_for_funds_item, LAYOUT_REQUESTFORFUNDSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.request_money_msisdn_email_fragment, LAYOUT_REQUESTMONEYMSISDNEMAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.requests_for_funds_fragment, LAYOUT_REQUESTSFORFUNDSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.requests_for_funds_list_fragment, LAYOUT_REQUESTSFORFUNDSLISTFRAGMENT);
        // The resource ids used as keys are unrelated to the constant values. For example,
        // second_step_identification maps to 67 whatever integer R assigns to it, so the two
        // numbers must never be used in place of each other.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.second_step_identification, LAYOUT_SECONDSTEPIDENTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secure_login_fragment_layout, LAYOUT_SECURELOGINFRAGMENTLAYOUT);
        // The key follows the resource name send_money_msisdn_email_fragment. Only the class in
        // the matching case uses the other word order.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_money_msisdn_email_fragment, LAYOUT_SENDMONEYMSISDNEMAILFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_money_to_account_fragment, LAYOUT_SENDMONEYTOACCOUNTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_money_to_another_account_fragment, LAYOUT_SENDMONEYTOANOTHERACCOUNTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_icon_layout, LAYOUT_SETTINGSITEMICONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_item_layout, LAYOUT_SETTINGSITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setup_pin_fragment_layout, LAYOUT_SETUPPINFRAGMENTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_transaction_fragment, LAYOUT_SHARETRANSACTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_transaction_person_list_item, LAYOUT_SHARETRANSACTIONPERSONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_wallet_card_layout, LAYOUT_SUBWALLETCARDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sub_wallet_layout, LAYOUT_SUBWALLETLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.switch_msisdn_email_input_layout, LAYOUT_SWITCHMSISDNEMAILINPUTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_step_identification, LAYOUT_THIRDSTEPIDENTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_header_layout, LAYOUT_TITLEHEADERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_up_card_payment_slip_fragment, LAYOUT_TOPUPCARDPAYMENTSLIPFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_up_from_wallet_fragment, LAYOUT_TOPUPFROMWALLETFRAGMENT);
        // These two keys, for top_up_payment_slip_fragment (84) and top_up_prepaid_fragment (85),
        // lead to cases whose binding classes begin with Fragment and end with Impl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_up_payment_slip_fragment, LAYOUT_TOPUPPAYMENTSLIPFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_up_prepaid_fragment, LAYOUT_TOPUPPREPAIDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_item, LAYOUT_TRANSACTIONITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transactions_fragment, LAYOUT_TRANSACTIONSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_to_wallet_fragment, LAYOUT_TRANSFERTOWALLETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_card_details_fragment, LAYOUT_UPDATECARDDETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_subwallet_fragment, LAYOUT_UPDATESUBWALLETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_data_layout, LAYOUT_USERDATALAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_id_info_item, LAYOUT_USERIDINFOITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_id_layout, LAYOUT_USERIDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_item_layout, LAYOUT_USERITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_actions_layout, LAYOUT_WALLETACTIONSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_card_layout, LAYOUT_WALLETCARDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_fragment, LAYOUT_WALLETFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_withdrawal_amount_at_counter_fragment, LAYOUT_WALLETWITHDRAWALAMOUNTATCOUNTERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_view_layout, LAYOUT_WEBVIEWLAYOUT);
        // This is the last of the 100 puts. The table now holds one entry per constant, 1 through
        // 100, and nothing in this class writes to it again.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_fragment, LAYOUT_WELCOMEFRAGMENT);
    }

    /**
     * Turns a layout resource id and its inflated root view into the binding object for that
     * layout. The id is narrowed to a constant through the table, and then the root view's tag
     * must equal the exact string "layout/<name>_0" for that layout. Only then is the binding
     * class constructed from the view. An unregistered id gives null, while a registered id with a
     * missing or different tag throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: for R.layout.card_layout the table gives 13 (LAYOUT_CARDLAYOUT). For any
        // resource id that was never put, including 0, get returns 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive values are constants of this class. A 0 from the lookup skips straight to
        // the null return without reading the view, so an untagged view is no error for a layout
        // this mapper does not list.
        if(localizedLayoutId > 0) {
            // The tag is read once and shared by every case. It is an Object, and each case
            // compares it with String.equals on a literal, so a tag of another type simply fails
            // to match rather than causing a ClassCastException.
            final Object tag = view.getTag();
            // A listed layout whose root has no tag fails here, before the switch, with a
            // RuntimeException. A tag that is present but wrong fails inside its case with an
            // IllegalArgumentException instead, so the two failures arrive as different exception
            // types.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // There is no default branch. Each value the table holds, 1 to 100, has a case that
            // either returns or throws. Control can leave the switch only for a value with no
            // case, which then reaches the null return.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYMAIN: {
                    // The literal sits on the left of equals, so the comparison itself cannot
                    // throw. Both the layout/ prefix and the _0 suffix must match exactly. A tag
                    // with any other prefix, index or layout name gets the exception below, not a
                    // binding.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBinding(view);
                    }
                    // The message names the layout and appends the tag by string concatenation,
                    // which calls toString on a non-String tag. The log therefore shows what was
                    // actually attached to the view.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWELCOME: {
                    if ("layout/activity_welcome_0".equals(tag)) {
                        return new ActivityWelcomeBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
                }
                case  LAYOUT_ADDPERSONSHARETRANSACTIONFRAGMENT: {
                    if ("layout/add_person_share_transaction_fragment_0".equals(tag)) {
                        return new AddPersonShareTransactionFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for add_person_share_transaction_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ADDPHYSCIALCARDFRAGMENT: {
                    // A view of this layout passes only when its tag carries the spelling
                    // add_physcial exactly. Changing only this literal, or only the resource name,
                    // would make every bind of this layout throw below.
                    if ("layout/add_physcial_card_fragment_0".equals(tag)) {
                        return new AddPhysicalCardFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for add_physcial_card_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ADDSUBWALLETFRAGMENT: {
                    if ("layout/add_sub_wallet_fragment_0".equals(tag)) {
                        return new AddSubWalletFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for add_sub_wallet_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMACTIONSHEETSDIALOG: {
                    if ("layout/bottom_action_sheets_dialog_0".equals(tag)) {
                        return new BottomActionSheetsDialogBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_action_sheets_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMNAVIGATIONCONTAINER: {
                    if ("layout/bottom_navigation_container_0".equals(tag)) {
                        return new BottomNavigationContainerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_navigation_container is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDACTIONSLAYOUT: {
                    if ("layout/card_actions_layout_0".equals(tag)) {
                        return new CardActionsLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for card_actions_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDADDLAYOUT: {
                    if ("layout/card_add_layout_0".equals(tag)) {
                        return new CardAddLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for card_add_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDDETAILSFRAGMENT: {
                    if ("layout/card_details_fragment_0".equals(tag)) {
                        return new CardDetailsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for card_details_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDDETAILSLAYOUT: {
                    if ("layout/card_details_layout_0".equals(tag)) {
                        return new CardDetailsLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for card_details_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDHEADERINFO: {
                    if ("layout/card_header_info_0".equals(tag)) {
                        return new CardHeaderInfoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for card_header_info is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDLAYOUT: {
                    // Example: R.layout.card_layout gives 13 and reaches this case. A root tagged
                    // "layout/card_layout_0" yields a CardLayoutBinding2. A root tagged
                    // "layout/card_loading_layout_0" throws here, because each case checks only
                    // its own tag and never tries the others.
                    if ("layout/card_layout_0".equals(tag)) {
                        return new CardLayoutBinding2(view);
                    }
                    throw new IllegalArgumentException("The tag for card_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDLOADINGLAYOUT: {
                    if ("layout/card_loading_layout_0".equals(tag)) {
                        return new CardLoadingLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for card_loading_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDPINRESETFRAGMENT: {
                    if ("layout/card_pin_reset_fragment_0".equals(tag)) {
                        return new CardPinResetFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for card_pin_reset_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDUPDATEITEM: {
                    if ("layout/card_update_item_0".equals(tag)) {
                        return new CardUpdateItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for card_update_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDSFRAGMENT: {
                    if ("layout/cards_fragment_0".equals(tag)) {
                        return new CardsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for cards_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDSUPDATEFRAGMENT: {
                    if ("layout/cards_update_fragment_0".equals(tag)) {
                        return new CardsUpdateFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for cards_update_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_CHECKOTPFRAGMENTLAYOUT: {
                    if ("layout/check_otp_fragment_layout_0".equals(tag)) {
                        return new CheckOtpFragmentLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for check_otp_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CLIPBOARDCOPYINFOITEM: {
                    if ("layout/clipboard_copy_info_item_0".equals(tag)) {
                        return new ClipboardCopyInfoItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for clipboard_copy_info_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CODELAYOUT: {
                    if ("layout/code_layout_0".equals(tag)) {
                        return new CodeLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for code_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CONFIRMUSERDATAFRAGMENT: {
                    if ("layout/confirm_user_data_fragment_0".equals(tag)) {
                        return new ConfirmUserDataFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for confirm_user_data_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_CURRENCYINPUT: {
                    if ("layout/currency_input_0".equals(tag)) {
                        return new CurrencyInputBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for currency_input is invalid. Received: " + tag);
                }
                case  LAYOUT_DAYEVENTLISTITEM: {
                    if ("layout/day_event_list_item_0".equals(tag)) {
                        return new DayEventListItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for day_event_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DETAILSSHARETRANSACTIONITEM: {
                    if ("layout/details_share_transaction_item_0".equals(tag)) {
                        return new DetailsShareTransactionItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for details_share_transaction_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FACILITIESFRAGMENT: {
                    if ("layout/facilities_fragment_0".equals(tag)) {
                        return new FacilitiesFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for facilities_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FAMILYFRAGMENT: {
                    if ("layout/family_fragment_0".equals(tag)) {
                        return new FamilyFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for family_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FAMILYREQUESTITEM: {
                    if ("layout/family_request_item_0".equals(tag)) {
                        return new FamilyRequestItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for family_request_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FAMILYREQUESTSFRAGMENT: {
                    if ("layout/family_requests_fragment_0".equals(tag)) {
                        return new FamilyRequestsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for family_requests_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_FAMILYWALLETADDCHILDCARDLAYOUT: {
                    if ("layout/family_wallet_add_child_card_layout_0".equals(tag)) {
                        return new FamilyWalletAddChildCardLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for family_wallet_add_child_card_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_FIFTHSTEPIDENTIFICATION: {
                    // Value 31 lands here even though this is the fifth step. The switch
                    // dispatches on the constant alone, so the step number in the name plays no
                    // part.
                    if ("layout/fifth_step_identification_0".equals(tag)) {
                        return new FifthStepIdentificationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fifth_step_identification is invalid. Received: " + tag);
                }
                case  LAYOUT_FIRSTSTEPIDENTIFICATION: {
                    // Value 32, the first step, is checked after the fifth. The textual order of
                    // cases follows the constants and has no effect on which case the switch
                    // selects.
                    if ("layout/first_step_identification_0".equals(tag)) {
                        return new FirstStepIdentificationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for first_step_identification is invalid. Received: " + tag);
                }
                case  LAYOUT_FOURTHSTEPIDENTIFICATION: {
                    if ("layout/fourth_step_identification_0".equals(tag)) {
                        return new FourthStepIdentificationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fourth_step_identification is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWALLETINFO: {
                    if ("layout/fragment_wallet_info_0".equals(tag)) {
                        return new FragmentWalletInfoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wallet_info is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWALLETSETTINGS: {
                    if ("layout/fragment_wallet_settings_0".equals(tag)) {
                        return new FragmentWalletSettingsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wallet_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_GENERATEOTPFRAGMENTLAYOUT: {
                    if ("layout/generate_otp_fragment_layout_0".equals(tag)) {
                        return new GenerateOtpFragmentLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for generate_otp_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_GENERATEPAYMENTCODELAYOUT: {
                    if ("layout/generate_payment_code_layout_0".equals(tag)) {
                        return new GeneratePaymentCodeLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for generate_payment_code_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_HEADERLAYOUT: {
                    // header_layout (39), main_header_layout (45) and title_header_layout (81) are
                    // separate cases. The exact-match check stops a root tagged for one of them
                    // from being bound as another.
                    if ("layout/header_layout_0".equals(tag)) {
                        return new HeaderLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for header_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_IDENTIFICATIONSTEPHEADER: {
                    if ("layout/identification_step_header_0".equals(tag)) {
                        return new IdentificationStepHeaderBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for identification_step_header is invalid. Received: " + tag);
                }
                case  LAYOUT_IDENTIFICATIONSTEPTITLE: {
                    if ("layout/identification_step_title_0".equals(tag)) {
                        return new IdentificationStepTitleBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for identification_step_title is invalid. Received: " + tag);
                }
                case  LAYOUT_LOADINGLAYOUT: {
                    // loading_layout (42) and card_loading_layout (14) differ only by a prefix.
                    // Because equals is used, not endsWith, "layout/card_loading_layout_0" can
                    // never pass this check.
                    if ("layout/loading_layout_0".equals(tag)) {
                        return new LoadingLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for loading_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINFRAGMENT: {
                    if ("layout/login_fragment_0".equals(tag)) {
                        return new LoginFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_LOGINUSERLAYOUT: {
                    if ("layout/login_user_layout_0".equals(tag)) {
                        return new LoginUserLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for login_user_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINHEADERLAYOUT: {
                    if ("layout/main_header_layout_0".equals(tag)) {
                        return new MainHeaderLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for main_header_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MYCOMPOSEFRAGMENT: {
                    if ("layout/my_compose_fragment_0".equals(tag)) {
                        return new MyComposeFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for my_compose_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERPLASTICCARDDETAILSFRAGMENT: {
                    if ("layout/order_plastic_card_details_fragment_0".equals(tag)) {
                        return new OrderPlasticCardDetailsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for order_plastic_card_details_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERPLASTICCARDFRAGMENT: {
                    if ("layout/order_plastic_card_fragment_0".equals(tag)) {
                        return new OrderPlasticCardFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for order_plastic_card_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYBARCODEFRAGMENT: {
                    if ("layout/pay_barcode_fragment_0".equals(tag)) {
                        return new PayBarcodeFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for pay_barcode_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYQRCODEDETAILS: {
                    if ("layout/pay_qrcode_details_0".equals(tag)) {
                        return new PayQrcodeDetailsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for pay_qrcode_details is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYQRCODESCANNER: {
                    if ("layout/pay_qrcode_scanner_0".equals(tag)) {
                        return new PayQrcodeScannerBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for pay_qrcode_scanner is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYMENTSLIPDETAILSLAYOUT: {
                    if ("layout/payment_slip_details_layout_0".equals(tag)) {
                        return new PaymentSlipDetailsLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for payment_slip_details_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYMENTSLIPLAYOUT: {
                    if ("layout/payment_slip_layout_0".equals(tag)) {
                        return new PaymentSlipLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for payment_slip_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PAYMENTSUCCESSFRAGMENT: {
                    if ("layout/payment_success_fragment_0".equals(tag)) {
                        return new PaymentSuccessFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for payment_success_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_PINCONFIRMFRAGMENTLAYOUT: {
                    if ("layout/pin_confirm_fragment_layout_0".equals(tag)) {
                        return new PinConfirmFragmentLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for pin_confirm_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_PINVIEWLAYOUT: {
                    if ("layout/pin_view_layout_0".equals(tag)) {
                        return new PinViewLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for pin_view_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_POSTPAIDBILLITEM: {
                    if ("layout/postpaid_bill_item_0".equals(tag)) {
                        return new PostpaidBillItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for postpaid_bill_item is invalid. Received: " + tag);
                }
                case  LAYOUT_POSTPAIDBILLSFRAGMENT: {
                    // postpaid_bill_item (57) and postpaid_bills_fragment (58) are adjacent
                    // constants with unrelated binding classes. Swapping their values in the table
                    // would send each view to a case whose tag check rejects it.
                    if ("layout/postpaid_bills_fragment_0".equals(tag)) {
                        return new PostpaidBillsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for postpaid_bills_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_REDEEMVOUCHERWALLETFRAGMENT: {
                    if ("layout/redeem_voucher_wallet_fragment_0".equals(tag)) {
                        return new RedeemVoucherWalletFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for redeem_voucher_wallet_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_REGISTERUSERFRAGMENT: {
                    if ("layout/register_user_fragment_0".equals(tag)) {
                        return new RegisterUserFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for register_user_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_REGISTERUSERLAYOUT: {
                    if ("layout/register_user_layout_0".equals(tag)) {
                        return new RegisterUserLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for register_user_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_REGISTRATIONSUCCESSFRAGMENT: {
                    if ("layout/registration_success_fragment_0".equals(tag)) {
                        return new RegistrationSuccessFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for registration_success_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_REQUESTFORFUNDSITEM: {
                    if ("layout/request_for_funds_item_0".equals(tag)) {
                        return new RequestForFundsItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for request_for_funds_item is invalid. Received: " + tag);
                }
                case  LAYOUT_REQUESTMONEYMSISDNEMAILFRAGMENT: {
                    if ("layout/request_money_msisdn_email_fragment_0".equals(tag)) {
                        return new RequestMoneyMsisdnEmailFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for request_money_msisdn_email_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_REQUESTSFORFUNDSFRAGMENT: {
                    if ("layout/requests_for_funds_fragment_0".equals(tag)) {
                        return new RequestsForFundsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for requests_for_funds_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_REQUESTSFORFUNDSLISTFRAGMENT: {
                    // An exact match is what keeps "layout/requests_for_funds_fragment_0" out of
                    // this case. A check on a shared prefix such as "layout/requests_for_funds_"
                    // would accept both layouts.
                    if ("layout/requests_for_funds_list_fragment_0".equals(tag)) {
                        return new RequestsForFundsListFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for requests_for_funds_list_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SECONDSTEPIDENTIFICATION: {
                    if ("layout/second_step_identification_0".equals(tag)) {
                        return new SecondStepIdentificationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for second_step_identification is invalid. Received: " + tag);
                }
                case  LAYOUT_SECURELOGINFRAGMENTLAYOUT: {
                    if ("layout/secure_login_fragment_layout_0".equals(tag)) {
                        return new SecureLoginFragmentLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for secure_login_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SENDMONEYMSISDNEMAILFRAGMENT: {
                    // The tag and the error text use send_money_msisdn_email_fragment, but the
                    // object returned is a SendMoneyEmailMsisdnBindingImpl. Code that casts the
                    // result must use that class name, not one derived from the layout name.
                    if ("layout/send_money_msisdn_email_fragment_0".equals(tag)) {
                        return new SendMoneyEmailMsisdnBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for send_money_msisdn_email_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SENDMONEYTOACCOUNTFRAGMENT: {
                    // Callers must cast this result to SendMoneyToAccountBindingImpl. The class
                    // name ends in Impl, unlike most classes in this switch.
                    if ("layout/send_money_to_account_fragment_0".equals(tag)) {
                        return new SendMoneyToAccountBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for send_money_to_account_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SENDMONEYTOANOTHERACCOUNTFRAGMENT: {
                    // The sibling screen with another_account returns a class in the
                    // ...FragmentBinding style. The two send-money layouts therefore need
                    // different casts even though their names differ by one word.
                    if ("layout/send_money_to_another_account_fragment_0".equals(tag)) {
                        return new SendMoneyToAnotherAccountFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for send_money_to_another_account_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SETTINGSITEMICONLAYOUT: {
                    if ("layout/settings_item_icon_layout_0".equals(tag)) {
                        return new SettingsItemIconLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for settings_item_icon_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SETTINGSITEMLAYOUT: {
                    // settings_item_layout (73) and settings_item_icon_layout (72) each accept
                    // only their own tag. A view tagged for one and passed with the other's id
                    // throws instead of being bound by the wrong class.
                    if ("layout/settings_item_layout_0".equals(tag)) {
                        return new SettingsItemLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for settings_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SETUPPINFRAGMENTLAYOUT: {
                    if ("layout/setup_pin_fragment_layout_0".equals(tag)) {
                        return new SetupPinFragmentLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for setup_pin_fragment_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SHARETRANSACTIONFRAGMENT: {
                    if ("layout/share_transaction_fragment_0".equals(tag)) {
                        return new ShareTransactionFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for share_transaction_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SHARETRANSACTIONPERSONLISTITEM: {
                    if ("layout/share_transaction_person_list_item_0".equals(tag)) {
                        return new ShareTransactionPersonListItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for share_transaction_person_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBWALLETCARDLAYOUT: {
                    if ("layout/sub_wallet_card_layout_0".equals(tag)) {
                        return new SubWalletCardLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for sub_wallet_card_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SUBWALLETLAYOUT: {
                    if ("layout/sub_wallet_layout_0".equals(tag)) {
                        return new SubWalletLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for sub_wallet_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SWITCHMSISDNEMAILINPUTLAYOUT: {
                    if ("layout/switch_msisdn_email_input_layout_0".equals(tag)) {
                        return new SwitchMsisdnEmailInputLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for switch_msisdn_email_input_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_THIRDSTEPIDENTIFICATION: {
                    if ("layout/third_step_identification_0".equals(tag)) {
                        return new ThirdStepIdentificationBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for third_step_identification is invalid. Received: " + tag);
                }
                case  LAYOUT_TITLEHEADERLAYOUT: {
                    if ("layout/title_header_layout_0".equals(tag)) {
                        return new TitleHeaderLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for title_header_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TOPUPCARDPAYMENTSLIPFRAGMENT: {
                    if ("layout/top_up_card_payment_slip_fragment_0".equals(tag)) {
                        return new TopUpCardPaymentSlipFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for top_up_card_payment_slip_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TOPUPFROMWALLETFRAGMENT: {
                    if ("layout/top_up_from_wallet_fragment_0".equals(tag)) {
                        return new TopUpFromWalletFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for top_up_from_wallet_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TOPUPPAYMENTSLIPFRAGMENT: {
                    // The tag follows top_up_payment_slip_fragment, while the class constructed is
                    // FragmentTopUpPaymentSlipBindingImpl, with Fragment moved to the front.
                    if ("layout/top_up_payment_slip_fragment_0".equals(tag)) {
                        return new FragmentTopUpPaymentSlipBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for top_up_payment_slip_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TOPUPPREPAIDFRAGMENT: {
                    // As in the case above, the class name reorders the words of
                    // top_up_prepaid_fragment and adds Impl, so it cannot be derived from the tag.
                    if ("layout/top_up_prepaid_fragment_0".equals(tag)) {
                        return new FragmentTopUpPrepaidBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for top_up_prepaid_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSACTIONITEM: {
                    if ("layout/transaction_item_0".equals(tag)) {
                        return new TransactionItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for transaction_item is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSACTIONSFRAGMENT: {
                    if ("layout/transactions_fragment_0".equals(tag)) {
                        return new TransactionsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for transactions_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_TRANSFERTOWALLETFRAGMENT: {
                    if ("layout/transfer_to_wallet_fragment_0".equals(tag)) {
                        return new TransferToWalletFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for transfer_to_wallet_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_UPDATECARDDETAILSFRAGMENT: {
                    if ("layout/update_card_details_fragment_0".equals(tag)) {
                        return new UpdateCardDetailsFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for update_card_details_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_UPDATESUBWALLETFRAGMENT: {
                    if ("layout/update_subwallet_fragment_0".equals(tag)) {
                        return new UpdateSubwalletFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for update_subwallet_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_USERDATALAYOUT: {
                    if ("layout/user_data_layout_0".equals(tag)) {
                        return new UserDataLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for user_data_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_USERIDINFOITEM: {
                    // user_id_info_item (92) and user_id_layout (93) share the "user_id_" prefix.
                    // Only the full literal tells them apart.
                    if ("layout/user_id_info_item_0".equals(tag)) {
                        return new UserIdInfoItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for user_id_info_item is invalid. Received: " + tag);
                }
                case  LAYOUT_USERIDLAYOUT: {
                    if ("layout/user_id_layout_0".equals(tag)) {
                        return new UserIdLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for user_id_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_USERITEMLAYOUT: {
                    if ("layout/user_item_layout_0".equals(tag)) {
                        return new UserItemLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for user_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_WALLETACTIONSLAYOUT: {
                    if ("layout/wallet_actions_layout_0".equals(tag)) {
                        return new WalletActionsLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for wallet_actions_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_WALLETCARDLAYOUT: {
                    if ("layout/wallet_card_layout_0".equals(tag)) {
                        return new WalletCardLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for wallet_card_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_WALLETFRAGMENT: {
                    if ("layout/wallet_fragment_0".equals(tag)) {
                        return new WalletFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for wallet_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_WALLETWITHDRAWALAMOUNTATCOUNTERFRAGMENT: {
                    if ("layout/wallet_withdrawal_amount_at_counter_fragment_0".equals(tag)) {
                        return new WalletWithdrawalAmountAtCounterFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for wallet_withdrawal_amount_at_counter_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_WEBVIEWLAYOUT: {
                    if ("layout/web_view_layout_0".equals(tag)) {
                        return new WebViewLayoutBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for web_view_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_WELCOMEFRAGMENT: {
                    if ("layout/welcome_fragment_0".equals(tag)) {
                        // The last case, value 100. A new layout's case can be added after this
                        // block, because the order of cases does not affect dispatch.
                        return new WelcomeFragmentBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for welcome_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the table gave 0, or a value that has no case. No exception is thrown, so a
        // caller that tries several mappers can move on to the ones from collectDependencies.
        return null;
    }

    /**
     * Overload for a layout whose root is passed as an array of views. It consults the same table
     * and checks only the first view's tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns before the table is consulted, which also keeps views[0] below
        // within range.
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. For a listed layout, a null tag there throws the
            // same RuntimeException as the single-view overload.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The layout id for a root tag "layout/<name>_0", or 0 for a tag of another form or layout.
     */
    @Override
    public int getLayoutId(String tag) {
        // Example: "layout/card_layout_0" passes all three tests. null, "card_layout_0" and
        // "layout/card_layout_1" each return 0 at once, without any reflection.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) drops the 7-character prefix layout/ and the 2-character
            // suffix _0. For "layout/card_layout_0", which has 20 characters, it keeps indexes 7
            // to 17, "card_layout". getField looks up a public field of R.layout with that exact
            // name, and getInt(null) reads it as a static int.
            int id = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists in R.layout but was never put in the table still yields 0. A
            // non-zero result is therefore a key that getDataBinder maps to one of its cases.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(id) > 0 ? id : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException, for a name with no matching field, and IllegalAccessException
            // are both subclasses of ReflectiveOperationException. Either one becomes 0 instead of
            // reaching the caller.
            return 0;
        }
    }

    /**
     * The bindings here have no BR variables of their own, so no id has a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Names the one further mapper this one depends on, the base-adapters mapper from the androidx
     * data binding library. Callers that merge mappers add it alongside this one, so ids this
     * class answers with null or 0 can be tried there.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single add below. A second dependency would only make the
        // list grow.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The full package name is needed because that class has the same simple name,
        // DataBinderMapperImpl, as the class declared here. An import of it would clash with this
        // declaration.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // A new ArrayList is built on every call, so a caller may add or remove entries without
        // affecting what later calls return.
        return result;
    }
}
