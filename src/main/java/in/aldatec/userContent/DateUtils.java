package in.aldatec.userContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers. Dates go to the server as dd/MM/yyyy and are shown as dd MMMM yyyy.
 */
public class DateUtils {

    /**
     * Reads date in fromPattern and writes it in toPattern; text that does not parse comes back
     * unchanged.
     */
    public static String formatDate(String date, String fromPattern, String toPattern) {
        try {
            // The ENGLISH locale keeps month names fixed, so dd MMMM yyyy gives the same words on
            // every device.
            Date parsed = new SimpleDateFormat(fromPattern, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(toPattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String todayDisplay() {
        // A new formatter is made per call, because SimpleDateFormat instances are not safe to
        // share between threads.
        return new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(new Date());
    }

    public static String todayCompact() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date());
    }
}
