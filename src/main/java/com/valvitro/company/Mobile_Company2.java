/*
 * Fetches the brand list from the server, shows it in a RecyclerView and narrows it as the user
 * types in the search box. The adapter exists only after the network answer arrives, so the text
 * watcher and the response callback both send the current text to the same filter, whichever comes
 * first. The static loadList helper holds the request pattern the catalogue screens share: a
 * blocking progress dialog, a GET for a JSON array, one retry and an error dialog on failure.
 */
package com.valvitro.company;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.UrlConstant;
import com.valvitro.utilities.CheckVolleyErrors;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * The brand list that Dashboard opens on, with a search box that narrows it through the
 * adapter's filter.
 */
public class Mobile_Company2 extends Fragment {
    private RecyclerView recyclerView;
    private EditText et_search;
    private MyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Select Brand");
        View view = inflater.inflate(R.layout.catalogue_list, container, false);
        // 0 makes Back on this screen leave the app.
        ((Dashboard) getActivity()).setFragCount(0);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        et_search = (EditText) view.findViewById(R.id.et_search);
        // Made visible here because Mobile_Brand inflates the same catalogue_list layout and
        // leaves this box untouched.
        et_search.setVisibility(View.VISIBLE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the list has loaded does nothing here; the response callback picks
                // up the text when it arrives.
                if (adapter != null) {
                    adapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        loadList(getActivity(), UrlConstant.getCompany, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Gson maps each element of the array to a Company by its serialized names.
                adapter = new MyAdapter(getActivity(), Arrays.asList(new Gson().fromJson(response.toString(), Company[].class)));
                recyclerView.setAdapter(adapter);
                // Text restored after Back was filtered before this list came; apply it here.
                adapter.getFilter().filter(et_search.getText());
            }
        });
        return view;
    }

    /**
     * GETs a JSON array behind a progress dialog and hands it to the listener; a failed request
     * shows CheckVolleyErrors' message in a dialog. The catalogue screens share it.
     */
    public static void loadList(final Context context, String url, final Response.Listener<JSONArray> listener) {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        // Because the dialog is not cancelable, it blocks the screen until the request either
        // succeeds or fails; both callbacks dismiss it.
        pDialog.setCancelable(false);
        pDialog.show();
        Log.e("url", "-- Response --" + url);
        JsonArrayRequest jsonRequest = new JsonArrayRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("industry", "-- Response --" + response.toString());
                        // Dismissed first, so the caller's handler runs with the dialog already
                        // closed.
                        pDialog.dismiss();
                        // Volley delivers responses on the main thread, so the listener may touch
                        // views directly.
                        listener.onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("Error", "Error: " + error.getMessage());
                        pDialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(CheckVolleyErrors.volleyErrors(error));
                        // The OK button only closes the dialog; no retry or navigation follows a
                        // failure.
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.setCancelable(false);
                        builder.create().show();
                    }
                });
        // Volley's default backoff multiplier is 1, so the single retry waits twice as long: with
        // a timeout of T milliseconds, the two attempts allow T and then 2T.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(UrlConstant.volley_timeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates a new request queue rather than sharing one.
        Volley.newRequestQueue(context).add(jsonRequest);
    }
}
