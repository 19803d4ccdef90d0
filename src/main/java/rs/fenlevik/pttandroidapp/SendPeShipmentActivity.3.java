package rs.fenlevik.pttandroidapp;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import androidx.appcompat.app.AppCompatActivity;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.xmlpull.v1.XmlSerializer;

public class SendPeShipmentActivity extends AppCompatActivity {
  public static EditText txtSenderName,
    txtSenderNumber,
    txtSenderApartment,
    txtSenderContact,
    txtReceiverNumber,
    txtReceiverApartment,
    txtReceiverContact,
    txtShipmentMass,
    txtPersonalDocNum,
    txtPersonalDocIssuer,
    txtDeliveryNumber,
    txtPaymentPurpose,
    txtModel,
    txtReferenceNumber,
    txtAccount1,
    txtAccount2,
    txtAccount3, txtReceiverPostalCode, txtDeliveryApartment, txtDeliveryContact, txtShipmentAmount, txtShipmentContent;

  public static AutoCompleteTextView txtSenderCity,
    txtSenderStreet,
    txtReceiverName,
    txtReceiverCity,
    txtReceiverStreet, txtDeliveryCity, txtDeliveryStreet;

  public static boolean spnPeBoxLoadFromDatabaseInvitation = false;
  public static boolean spnPersonalDocTypeFromDatabaseInvitation = false;
  public static boolean isDatabaseInvitation = false;
  public static Pozivnica pozivnicaFromDatabase;

  public static SharedPreferences settings;
  public static SharedPreferences.Editor editor;
  public static FinishActivityListener finishActivityListener;

  public static ScrollView scvSendPeShipment;

  public static String senderCityId = "";
  public static String receiverCityId = "";
  public static String deliveryCityId = "";
  public static String senderStreetId = "";
  public static String receiverStreetId = "";
  public static String deliveryStreetId = "";

  public static int addressChecked = 0;

  public static CheckBox chkDeliveryInPerson, chkDifferentDeliveryAddress, chkPurchaseAmount, chkReturnee, chkSMSConfirmation;

  public static RadioButton rbtOTKPaymentOrder, rbtOTKPostalOrder, rbtOTKPostnetOrder, rbtPostDelivery, rbtCourierDelivery, rbtSenderCash, rbtSenderInvoice, rbtReceiverCash, rbtReceiverInvoice, rbtPeBox,
    rbtTodayForNow, rbtTodayForToday, rbtTodayForTomorrow, rbtTodayForTomorrow19;

  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
    View view = this.getCurrentFocus();

    // A new View stands in when nothing has focus, so getWindowToken is never called on null.
    if (view == null) {
      view = new View(getApplicationContext());
    }

    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /**
   * Fills the form from a saved invitation. Fields and options are set through performClick, so
   * their click listeners run as if the user had tapped them.
   */
  private void populateActivityWithInvitation(Pozivnica pozivnica) {
    // isDatabaseInvitation is true only while the fields are being filled and is reset below; the
    // two spinner flags stay true after this method returns.
    isDatabaseInvitation = true;
    spnPeBoxLoadFromDatabaseInvitation = true;
    spnPersonalDocTypeFromDatabaseInvitation = true;

    pozivnicaFromDatabase = pozivnica;

    // Keeps the keyboard hidden while the fields are filled.
    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // Each listed IdRukovanje clicks one radio button; 29 and any unlisted value leave the current
    // selection unchanged.
    if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 29) {
      //do nothing
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 30) {
      rbtTodayForToday.performClick();
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 55) {
      rbtTodayForNow.performClick();
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 58) {
      rbtTodayForTomorrow19.performClick();
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 71) {
      rbtTodayForTomorrow.performClick();
    }
    else if(pozivnicaFromDatabase.PozivnicaIn.IdRukovanje == 76) {
      rbtPeBox.performClick();
    }

    txtSenderName.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Naziv);
    txtSenderCity.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Naselje);
    txtSenderStreet.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Ulica);
    txtSenderNumber.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.BrojPodbroj);
    txtSenderApartment.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Stan);
    txtSenderContact.setText(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.KontaktTelefon);
    senderCityId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.IdNaselje);
    senderStreetId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.IdUlica);

    txtReceiverName.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Naziv);
    txtReceiverCity.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.Naselje);
    txtReceiverStreet.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.Ulica);
    txtReceiverNumber.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.BrojPodbroj);
    txtReceiverApartment.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.Stan);
    txtReceiverContact.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.KontaktTelefon);
    txtReceiverPostalCode.setText(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.PostanskiBroj);
    receiverCityId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.IdNaselje);
    receiverStreetId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Primalac.Adresa.IdUlica);

    // The case of the type is ignored; any value other than "K" or "P" selects neither delivery
    // button.
    if(pozivnicaFromDatabase.PozivnicaIn.TipPozivnice.equalsIgnoreCase("K"))
      rbtCourierDelivery.performClick();
    else if(pozivnicaFromDatabase.PozivnicaIn.TipPozivnice.equalsIgnoreCase("P"))
      rbtPostDelivery.performClick();

    // Delivery fields are filled only when a pickup entry exists and differs from the sender.
    if(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje != null) {
      if(isDeliveryDifferentFromSender(pozivnicaFromDatabase)) {
        chkDifferentDeliveryAddress.performClick();
        txtDeliveryCity.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Naselje);
        txtDeliveryStreet.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Ulica);
        txtDeliveryNumber.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.BrojPodbroj);
        txtDeliveryApartment.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Stan);
        txtDeliveryContact.setText(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.KontaktTelefon);
        deliveryCityId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.IdNaselje);
        deliveryStreetId = String.valueOf(pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.IdUlica);
      }
    }

    // Values 1 to 4 each select one payment button through a fresh lookup that shadows the static
    // field; other values select none.
    if(pozivnicaFromDatabase.PozivnicaIn.IdNacinPlacanja == 1) {
      RadioButton rbtSenderCash = (RadioButton) findViewById(R.id.rbtSenderCash);
      assert rbtSenderCash != null;
      rbtSenderCash.performClick();
    } else if(pozivnicaFromDatabase.PozivnicaIn.IdNacinPlacanja == 2) {
      RadioButton rbtSenderInvoice = (RadioButton) findViewById(R.id.rbtSenderInvoice);
      assert rbtSenderInvoice != null;
      rbtSenderInvoice.performClick();
    } else if(pozivnicaFromDatabase.PozivnicaIn.IdNacinPlacanja == 3) {
      RadioButton rbtReceiverCash = (RadioButton) findViewById(R.id.rbtReceiverCash);
      assert rbtReceiverCash != null;
      rbtReceiverCash.performClick();
    } else if(pozivnicaFromDatabase.PozivnicaIn.IdNacinPlacanja == 4) {
      RadioButton rbtReceiverInvoice = (RadioButton) findViewById(R.id.rbtReceiverInvoice);
      assert rbtReceiverInvoice != null;
      rbtReceiverInvoice.performClick();
    }

    if(pozivnicaFromDatabase.PozivnicaIn.PosebneUsluge != null) {
      // performClick toggles a checkbox, so a service code found here flips its box; a box that
      // was already checked would become unchecked.
      if(pozivnicaFromDatabase.PozivnicaIn.PosebneUsluge.contains("LU"))
        chkDeliveryInPerson.performClick();
      if(pozivnicaFromDatabase.PozivnicaIn.PosebneUsluge.contains("AR"))
        chkReturnee.performClick();
      if(pozivnicaFromDatabase.PozivnicaIn.PosebneUsluge.contains("SMS"))
        chkSMSConfirmation.performClick();
    }

    if(pozivnicaFromDatabase.PozivnicaIn.Vrednost > 0) {
      CheckBox chkValueShipment = (CheckBox) findViewById(R.id.chkValueShipment);
      assert chkValueShipment != null;
      chkValueShipment.performClick();

      // Vrednost is divided by 100 as a double, so 12345 shows as "123.45" and 12340 as "123.4".
      txtShipmentAmount.setText(String.valueOf((double)pozivnicaFromDatabase.PozivnicaIn.Vrednost/100));
    }

    if(pozivnicaFromDatabase.PozivnicaIn.Otkupnina > 0) {
      CheckBox chkPurchaseAmount = (CheckBox) findViewById(R.id.chkPurchaseAmount);
      assert chkPurchaseAmount != null;
      chkPurchaseAmount.performClick();

      EditText txtPurchaseAmount = (EditText) findViewById(R.id.txtPurchaseAmount);
      assert txtPurchaseAmount != null;
      txtPurchaseAmount.setText(String.valueOf((double)pozivnicaFromDatabase.PozivnicaIn.Otkupnina/100));

      if(pozivnicaFromDatabase.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("N"))
        rbtOTKPaymentOrder.performClick();
      else if(pozivnicaFromDatabase.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("P"))
        rbtOTKPostalOrder.performClick();
      else if(pozivnicaFromDatabase.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("E"))
        rbtOTKPostnetOrder.performClick();

      // An exception here, such as an empty OtkupniNalozi list, stops the remaining fields from
      // being filled; the ones already set stay set.
      try {
        if(pozivnicaFromDatabase.PozivnicaIn.VrstaOtkupnogDokumenta.equalsIgnoreCase("N")) {
          txtPaymentPurpose.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).SvrhaUplate);
          // TekuciRacun is split at 3 and 16, so an 18-character value gives 3, 13 and 2
          // characters; one shorter than 16 throws and is caught below.
          txtAccount1.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).TekuciRacun.substring(0, 3));
          txtAccount2.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).TekuciRacun.substring(3, 16));
          txtAccount3.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).TekuciRacun.substring(16));
          txtModel.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).ModelPozivaNaBroj);
          txtReferenceNumber.setText(pozivnicaFromDatabase.PozivnicaIn.OtkupniNalozi.get(0).PozivNaBroj);
        }
      } catch (Exception ex) {
      }
    }

    txtShipmentContent.setText(pozivnicaFromDatabase.PozivnicaIn.OpisSadrzine);
    // Masa is divided by 1000 as a double, so 2500 shows as "2.5".
    txtShipmentMass.setText(String.valueOf((double)pozivnicaFromDatabase.PozivnicaIn.Masa / 1000));

    txtPersonalDocNum.setText(pozivnicaFromDatabase.PozivnicaIn.LicnaIsprava.Broj);
    txtPersonalDocIssuer.setText(pozivnicaFromDatabase.PozivnicaIn.LicnaIsprava.Izdavalac);

    addressChecked = 0; //addresses come from the saved invitation

    isDatabaseInvitation = false;

    // After 700 ms the form scrolls back to the top.
    Timer scrollTimer = new Timer();
    scrollTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        scvSendPeShipment.smoothScrollTo(0,0);
      }
    }, 700);
  }

  /**
   * True if the phone, place, street, number, apartment or their ids differ. It is called only
   * when Preuzimanje is non-null, and it compares the sender's strings with equals.
   */
  private boolean isDeliveryDifferentFromSender(Pozivnica _pozivnicaFromDatabase) {
    return !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.KontaktTelefon.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.KontaktTelefon) ||
        !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Naselje.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Naselje) ||
        !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Ulica.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Ulica) ||
        !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.BrojPodbroj.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.BrojPodbroj) ||
        !_pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.Stan.equals(_pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.Stan) ||
        _pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.IdNaselje != _pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.IdNaselje ||
        _pozivnicaFromDatabase.PozivnicaIn.Posiljalac.Adresa.IdUlica != _pozivnicaFromDatabase.PozivnicaIn.Preuzimanje.Adresa.IdUlica;
  }

  /**
   * Serialises the invitation to XML by reflection, one element per field, and appends it to
   * shared preferences under the next number.
   */
  private void saveInvitationInLocalStorage(PozivnicaIn pozivnica) {

    try {
      XmlSerializer ser = Xml.newSerializer();
      StringWriter os = new StringWriter();

      ser.setOutput(os);
      ser.startDocument("UTF-8", true);
      ser.startTag("", "PozivnicaIn");

      // Element names and order come from getDeclaredFields, whose order the reflection API does
      // not guarantee; reading this XML back should match by name, not position.
      for(Field fieldPozivnicaIn : PozivnicaIn.class.getDeclaredFields())
      {
        // u slucaju prazne preuzimanja
        if(fieldPozivnicaIn.getName().equals("Preuzimanje") && pozivnica.getTipPozivnice().equals("P"))
          continue;

        // These four fields are objects or lists and are written as nested elements; every other
        // field is written as its toString text, or as an empty element when it is null.
        if(fieldPozivnicaIn.getName().equals("Posiljalac") || fieldPozivnicaIn.getName().equals("Primalac") || fieldPozivnicaIn.getName().equals("Preuzimanje") || fieldPozivnicaIn.getName().equals("OtkupniNalozi")) {
          if(fieldPozivnicaIn.getName().equals("OtkupniNalozi")) {
            // Each order becomes an OtkupniNalog element; a null field gives an empty child
            // element.
            ArrayList<OtkupniNalog> otkupniNalozi = (ArrayList<OtkupniNalog>) pozivnica.getOtkupniNalozi();

            ser.startTag("", fieldPozivnicaIn.getName());

            for(OtkupniNalog on : otkupniNalozi) {
              ser.startTag("", "OtkupniNalog");

              for(Field fieldOtkupniNalog : OtkupniNalog.class.getDeclaredFields()) {
                ser.startTag("", fieldOtkupniNalog.getName());
                if(fieldOtkupniNalog.get(on) != null)
                  ser.text(fieldOtkupniNalog.get(on).toString());
                ser.endTag("", fieldOtkupniNalog.getName());
              }

              ser.endTag("", "OtkupniNalog");
            }

            ser.endTag("", fieldPozivnicaIn.getName());
          }
          else {

            Korisnik kr;
            if(fieldPozivnicaIn.getName().equals("Posiljalac"))
              kr = pozivnica.getPosiljalac();
            else if(fieldPozivnicaIn.getName().equals("Primalac"))
              kr = pozivnica.getPrimalac();
            else
              kr = pozivnica.getPreuzimanje();

            Field[] korisnik = Korisnik.class.getDeclaredFields();

            ser.startTag("", fieldPozivnicaIn.getName());

            for(Field f : korisnik) {

              if(!f.getName().equals("Adresa")) {
                ser.startTag("", f.getName());
                if(f.get(kr) != null) {
                  // the pickup entry is written with a fixed name
                  if(fieldPozivnicaIn.getName().equals("Preuzimanje") && f.getName().equals("Naziv"))
                    ser.text("test");
                  else
                    ser.text(f.get(kr).toString());
                }
                ser.endTag("", f.getName());
              }
              else {
                // The address is written one level deeper, with one element per Adresa field.
                Adresa adresa = kr.getAdresa();
                Field[] adresaFields = Adresa.class.getDeclaredFields();

                ser.startTag("", f.getName());

                for(Field fAdresa : adresaFields) {
                  ser.startTag("", fAdresa.getName());
                  if(fAdresa.get(adresa) != null)
                    ser.text(fAdresa.get(adresa).toString());
                  ser.endTag("", fAdresa.getName());
                }

                ser.endTag("", f.getName());
              }
            }

            ser.endTag("", fieldPozivnicaIn.getName());
          }
        }
        else {
          ser.startTag("", fieldPozivnicaIn.getName());
          if(fieldPozivnicaIn.get(pozivnica) != null)
            ser.text(fieldPozivnicaIn.get(pozivnica).toString());
          ser.endTag("", fieldPozivnicaIn.getName());
        }
      }

      ser.endTag("", "PozivnicaIn");
      ser.endDocument();

      // Any empty element named $change is dropped from the stored XML, so only the remaining
      // fields are stored.
      String s = os.toString().replace("<$change />", "");

      // Preferences are kept privately in "PTTMobAppSettings"; the static settings and editor are
      // replaced on each save.
      settings = getSharedPreferences("PTTMobAppSettings", Context.MODE_PRIVATE);
      editor = settings.edit();

      // The counter and key move together: the first save stores count 1 under "invitation1", the
      // next under "invitation2". An exception before commit leaves both unchanged and saves
      // nothing.
      int invitationCount = settings.getInt("invitationCount", 0);
      invitationCount++;

      editor.putInt("invitationCount", invitationCount);
      editor.putString("invitation" + String.valueOf(invitationCount), s);
      editor.commit();

    } catch (Exception ex) {
    }
  }

  /**
   * The listener is kept in a static field, so every instance shares the last one set.
   */
  void setCustomEventListener(FinishActivityListener eventListener) {
    finishActivityListener = eventListener;
  }

  /**
   * Toggles the panel and returns its new visibility state; isVisible is the state before the
   * call. If an exception occurs, it still returns the flipped state.
   */
  public boolean ExpandCollapseView (final View v, boolean isVisible, Button btn) {
    try
    {
      // Expanding starts from a height of 1 and grows to the measured height.
      if(!isVisible) //expand
      {
        // to get the panel layout height
        v.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // get the height of the panel
        final int targetHeight = v.getMeasuredHeight();

        // set the height to 1 at the beginning.
        v.getLayoutParams().height = 1;

        // to make panel visible
        v.setVisibility(View.VISIBLE);

        Animation flipAnimation = new Animation() {
          @Override
          protected void applyTransformation(float interpolatedTime, Transformation transformation) {

            // At the end the height becomes WRAP_CONTENT, so later content changes resize the
            // panel.
            if (interpolatedTime == 1) {
              // when the ExpandCollapseView expand completely
              v.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            } else {
              v.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
            }
            v.requestLayout();
          }

          @Override
          public boolean willChangeBounds() {
            return true;
          }
        };

        // 1dp per millisecond
        flipAnimation.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        // A 300 px panel at density 2.0 animates for 150 ms.
        v.startAnimation(flipAnimation);
      }
      else //collapse
      {
        // Collapsing uses the height from the last measure pass and ends by hiding the panel with
        // GONE.
        final int initialHeight = v.getMeasuredHeight();
        Animation flipAnimation = new Animation() {
          @Override
          protected void applyTransformation(float interpolatedTime, Transformation transformation) {

            if (interpolatedTime == 1) {
              // when the ExpandCollapseView collapse completely
              v.setVisibility(View.GONE);
            } else {
              v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
              v.requestLayout();
            }
          }

          @Override
          public boolean willChangeBounds() {
            return true;
          }
        };

        // 1dp per millisecond
        flipAnimation.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(flipAnimation);
      }

      // The arrow changes at once, not when the animation ends: it is arrow_up after expanding and
      // arrow_down after collapsing.
      btn.setBackgroundResource(isVisible ? R.drawable.arrow_down : R.drawable.arrow_up);

      isVisible = !isVisible;
      return isVisible;
    } catch (Exception ex) {
    }

    return !isVisible;
  }


}
