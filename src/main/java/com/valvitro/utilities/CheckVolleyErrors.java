/*
 * Maps a Volley failure to a user message by testing its class in a fixed order, with a generic
 * message for anything unmatched.
 */
package com.valvitro.utilities;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * Turns a Volley error into the message a user reads, by the kind of error.
 */
public class CheckVolleyErrors {

    public static String volleyErrors(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "The server took too long to answer, please try again";
        } else if (error instanceof NoConnectionError) {
            return "No internet connection, please check your network";
        } else if (error instanceof AuthFailureError) {
            return "Authentication failed, please log in again";
        } else if (error instanceof ServerError) {
            return "Server error, please try again later";
        } else if (error instanceof NetworkError) {
            return "Network error, please try again";
        } else if (error instanceof ParseError) {
            return "The server's answer could not be read";
        }
        // Reached for any other error class and for null, since instanceof is false for null.
        return "Something went wrong, please try again";
    }
}
