/*
 * Collects a mobile number and password, checks that neither is empty and posts them as JSON to
 * the login address. A progress dialog blocks the screen while the request runs. The server's
 * Status decides the outcome: a failure shows its Message as a toast, and anything else stores the
 * number and replaces the whole task with Dashboard. Network failures show a dialog whose text
 * comes from CheckVolleyErrors.
 */
package com.valvitro.signup;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.ShowToast;
import com.valvitro.UrlConstant;
import com.valvitro.utilities.CheckVolleyErrors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs in with a mobile number and password. On success the number is saved as "Mobile" in the
 * "PhoneUp" preferences and Dashboard starts afresh.
 */
public class Login_Screen extends AppCompatActivity {
    private EditText et_mobile, et_password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_screen);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_password = (EditText) findViewById(R.id.et_password);
        ImageView img_menu = (ImageView) findViewById(R.id.img_menu);
        TextView btn_login = (TextView) findViewById(R.id.btn_login);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu image acts as a back button and only closes this screen.
                finish();
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty text is rejected; a number or password made of spaces still goes to
                // the server.
                if (et_mobile.getText().toString().equals("")) {
                    new ShowToast(Login_Screen.this).showToast("Please enter mobile number");
                } else if (et_password.getText().toString().equals("")) {
                    new ShowToast(Login_Screen.this).showToast("Please enter password");
                } else {
                    login(et_mobile.getText().toString(), et_password.getText().toString());
                }
            }
        });
    }

    /**
     * The mobile parameter is final because the success callback saves it; the password is only
     * sent, never stored.
     */
    private void login(final String mobile, String password) {
        JSONObject body = new JSONObject();
        try {
            body.put("MobileNumber", mobile);
            body.put("Password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        // Volley sends the body with a JSON content type and parses the answer as a JSON object.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, UrlConstant.login, body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("login", "-- Response --" + response.toString());
                        pDialog.dismiss();
                        // optString turns both the text "false" and a JSON boolean false into
                        // "false". A missing Status reads as an empty string and takes the success
                        // path.
                        if (response.optString("Status").equals("false")) {
                            new ShowToast(Login_Screen.this).showToast(response.optString("Message"));
                        } else {
                            SharedPreferences.Editor edit = getSharedPreferences("PhoneUp", Context.MODE_PRIVATE).edit();
                            edit.putString("Mobile", mobile);
                            // commit writes synchronously, so the number is stored before
                            // Dashboard starts.
                            edit.commit();
                            Intent intent = new Intent(Login_Screen.this, Dashboard.class);
                            // NEW_TASK with CLEAR_TASK removes every earlier activity, so Back
                            // from Dashboard cannot return here.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("Error", "Error: " + error.getMessage());
                // Dismissed before the alert is built, so only one dialog is on screen.
                pDialog.dismiss();
                AlertDialog.Builder alert = new AlertDialog.Builder(Login_Screen.this);
                alert.setMessage(CheckVolleyErrors.volleyErrors(error));
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                // The error dialog can be closed only with OK.
                alert.setCancelable(false);
                alert.create().show();
            }
        });
        // Allows one retry after the first timeout; with the default backoff multiplier of 1, the
        // retry gets twice the timeout.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(UrlConstant.volley_timeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this).add(jsonObjReq);
    }
}
