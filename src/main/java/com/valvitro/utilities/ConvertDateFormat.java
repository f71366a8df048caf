package com.valvitro.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the pickup date, sent as dd/MM/yyyy, in a readable form such as "18 Dec 2026".
 */
public class ConvertDateFormat {

    public static String formatDate(String date) {
        SimpleDateFormat sent = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        sent.setLenient(false);
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(sent.parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
