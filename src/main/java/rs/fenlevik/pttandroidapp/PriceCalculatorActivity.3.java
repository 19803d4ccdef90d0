package rs.fenlevik.pttandroidapp;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;

public class PriceCalculatorActivity extends AppCompatActivity {

    void Show(Integer[] iResourceIds)
    {
        for (int i = 0; i < iResourceIds.length; i++)
        {
            findViewById(iResourceIds[i]).setVisibility(View.VISIBLE);
        }
    }

    void ShowByOrder(Integer[] iResourceIds)
    {
        // Any exception, such as a null view for an id, silently stops the remaining steps, and
        // Hide is then never reached.
        try
        {
            Integer[] allViewsPositionsInLayout = new Integer[] { R.id.rltTraffic, R.id.rltServices, R.id.lblSelectedService,
                    R.id.rltSubServices, R.id.rltTelegramTypes, R.id.rltMoneyServiceTypes, R.id.rltLetterTypes, R.id.rltMBagTypes, R.id.rltSmallPackageTypes,
                    R.id.rltMass, R.id.rltDestination, R.id.rltAmount, R.id.rltPurchaseAmount, R.id.rltTelegramWords, R.id.rltPostcardTypes,
                    R.id.rltPrintedMatterTypes, R.id.rltSpecialServices, R.id.rltMoneyTransferMethods, R.id.rltMoneyPaymentMethods, R.id.rltPostExpressTypes,
                    R.id.rltPostExpressServiceTypes, R.id.rltPostExpressShipmentTypes, R.id.rltAdditionalServices, R.id.rltTodayForNowDestination,
                    R.id.rltButtons };

            List<Integer> currentViewsPositionsInLayout = new ArrayList<Integer>(allViewsPositionsInLayout.length);
            for (int i = 0; i < allViewsPositionsInLayout.length; i++)
                currentViewsPositionsInLayout.add(allViewsPositionsInLayout[i]);

            for (int i = 0; i < iResourceIds.length; i++) {
                findViewById(iResourceIds[i]).setVisibility(View.VISIBLE);
                //set below prev view
                if (i > 0)
                    SetBelow(iResourceIds[i], iResourceIds[i - 1]);

                // The element is an Integer, so this is List.remove(Object) and removes by value,
                // not by index; an id missing from the list leaves it unchanged.
                currentViewsPositionsInLayout.remove(iResourceIds[i]);
            }
            Integer[] viewsToHide = currentViewsPositionsInLayout.toArray(new Integer[currentViewsPositionsInLayout.size()]);
            Hide(viewsToHide);
        } catch (Exception ex)
        {
        }
    }

    void Hide(Integer[] iResourceIds)
    {
        // The try wraps the whole loop, so one failing id leaves the rest visible.
        try {
            for (int i = 0; i < iResourceIds.length; i++) {
                findViewById(iResourceIds[i]).setVisibility(View.GONE);
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    void SetBelow(Integer iRelativeResourceId, Integer iBelowResourceId)
    {
        try
        {
            // This cast only holds when the view's parent is a RelativeLayout; otherwise the
            // exception is swallowed and the rule is not added.
            RelativeLayout.LayoutParams relP = (RelativeLayout.LayoutParams) findViewById(iRelativeResourceId).getLayoutParams();
            relP.addRule(RelativeLayout.BELOW, iBelowResourceId);
            findViewById(iRelativeResourceId).setLayoutParams(relP);
        } catch (Exception e)
        {
        }
    }

    void SetChecked(Integer[] iResourceIds, boolean iCheck)
    {
        try
        {
            for (int i = 0; i < iResourceIds.length; i++)
            {
                // Views that are neither a RadioButton nor a CheckBox are skipped.
                if (findViewById(iResourceIds[i]) instanceof RadioButton)
                    ((RadioButton) findViewById(iResourceIds[i])).setChecked(iCheck);
                else if (findViewById(iResourceIds[i]) instanceof CheckBox)
                    ((CheckBox) findViewById(iResourceIds[i])).setChecked(iCheck);
            }
        } catch (Exception e)
        {
        }
    }
}
