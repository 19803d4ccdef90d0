/*
 * Restricts an EditText to a decimal number while it is typed. filter builds the full text the
 * edit would produce and keeps the edit only if that whole text matches the pattern. Returning
 * null accepts the change, and returning "" drops the inserted characters. A deletion has no
 * inserted characters, so it always goes through.
 */
package rs.fenlevik.pttandroidapp;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DecimalDigitsInputFilter implements InputFilter {

    Pattern mPattern;
    /**
     * Initialised before the constructor body runs, so the constructor can use it; either "." or
     * "," is accepted as the separator.
     */
    String separators="[\\.\\,]";

    public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
        String digitsBeforeDecimal="(-?\\d{1,"+digitsBeforeZero+"})";
        String digitsAfterDecimal="(\\d{1,"+digitsAfterZero+"})";
        String numberDigitDecimalOptionalSign="("+digitsBeforeDecimal+separators+digitsAfterDecimal+")";
        String numberDigitDecimal="("+digitsBeforeDecimal+separators+")";
        String numberDigitDecimalOptionalSign2="("+digitsBeforeDecimal+")";

        // Accepts a lone "-", or optionally signed digits followed by an optional separator and
        // fraction digits. With (3,2), "-12,5" and "12." pass, but "1234" and "1.234" fail. Both
        // counts must be at least 1, because a range such as {1,0} does not compile.
        mPattern= Pattern.compile("(-)|" + numberDigitDecimalOptionalSign + "|" + numberDigitDecimal + "|" + numberDigitDecimalOptionalSign2);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result =   dest.toString().substring(0, dstart) + source.subSequence(start, end) + dest.toString().substring(dend);
        Matcher matcher = mPattern.matcher(result);
        if (!matcher.matches()){
            return "";
        }
        return null;
    }
}
