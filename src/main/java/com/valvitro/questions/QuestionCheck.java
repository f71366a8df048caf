/*
 * A Dashboard fragment that loads the question set for a brand, model and sub-model from the
 * server and lets the user answer the opening yes/no question. The network callback parses the
 * response into the shared questionModel with Gson. Both buttons read that model, so they depend
 * on the request having finished. Yes marks option 0 of the first screen-1 question and moves on
 * to the Question1 fragment, passing the model along. No, either directly or through the
 * mobile-number bottom sheet, opens Question5 in not-open mode.
 */
package com.valvitro.questions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.ShowToast;
import com.valvitro.UrlConstant;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questionCheck.QuestionOption;
import com.valvitro.questionCheck.QuestionsByScreen;
import com.valvitro.utilities.CheckVolleyErrors;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionCheck extends Fragment implements View.OnClickListener {
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    QuestionModel questionModel;
    private Gson gson;
    BottomSheetBehavior sheetBehavior;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Mobile Age");
        View rootView = inflater.inflate(R.layout.question_check, container, false);
        ((Dashboard) getActivity()).setFragCount(1);
        ButterKnife.bind(this, rootView);
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The date pattern affects only Date fields that Gson parses from the response.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
        // The fragment needs arguments holding brand_id, model_id and sub_model_id. A null bundle
        // throws on getString.
        Bundle bundle = getArguments();
        GetQuestionApi(bundle.getString("brand_id"), bundle.getString("model_id"), bundle.getString("sub_model_id"));
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("question_model", questionModel);
                // Records the yes answer in the model before it is stored on Dashboard and sent to
                // the next screen.
                questionModel.getScreen1Question().get(0).getOptions().get(0).setSelect(true);
                questionModel.getScreen1Question().get(0).setSelectPosition(0);
                ((Dashboard) getActivity()).setQuestionModelMain(questionModel);
                FragmentTransaction FT = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment nextFragment = new Question1();
                // Question1 replaces this fragment inside the rl_Content container and receives
                // the model under "question_model".
                FT.replace(R.id.rl_Content, nextFragment, "sfavouriteContacts");
                nextFragment.setArguments(bundle);
                FT.addToBackStack(null);
                FT.commit();

            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path records no screen-1 selection. Question5 reads option 1's price on its
                // own.
                Intent intent = new Intent(getActivity(), Question5.class);
                intent.putExtra("question", questionModel);
                intent.putExtra("MobileNotOpen", "yes");
                startActivity(intent);
            }
        });
        return rootView;
    }

    /**
     * The request URL is made by joining three constant fragments with the brand, model and
     * sub-model ids.
     */
    public void GetQuestionApi(String brandId, String modelId, String subModelId) {

        // The progress dialog cannot be cancelled, so it blocks input until a response or error
        // listener dismisses it.
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Loading...");
        pDialog.setCancelable(false);
        pDialog.show();
        Log.e("url", "-- Response --" + UrlConstant.getquestions + brandId + UrlConstant.getquestions2 + modelId + UrlConstant.getquestions3 + subModelId);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                UrlConstant.getquestions + brandId + UrlConstant.getquestions2 + modelId + UrlConstant.getquestions3 + subModelId, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("industry", "-- Response --" + response.toString());
                        try {
                            // Status is compared as the string "false". On that result the server
                            // Message is shown, and OK returns to Dashboard.
                            if (response.getString("Status").equals("false")) {
                                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                                alertDialog.setMessage(response.getString("Message"));
                                alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        getActivity().startActivity(new Intent(getActivity(), Dashboard.class));
                                    }
                                });
                                alertDialog.setCancelable(false);
                                alertDialog.create().show();
                                pDialog.dismiss();
                            } else {
                                questionModel = gson.fromJson(response.toString(), QuestionModel.class);
                                Log.e("question 5555 size", "" + questionModel.getScreen5Question().size());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs on every path, including after a JSONException, so the progress
                        // dialog never stays open after a response.
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                VolleyLog.e("Error", "Error: " + error.getMessage());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                        // CheckVolleyErrors turns the Volley error into the text shown. OK sends
                        // the user back to Dashboard.
                        alertDialog.setMessage(CheckVolleyErrors.volleyErrors(error));
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                getActivity().startActivity(new Intent(getActivity(), Dashboard.class));
                            }
                        });
                        alertDialog.setCancelable(false);
                        alertDialog.create().show();
                        pDialog.dismiss();
                    }
                });
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Only the Content-Type header is sent, and the GET request has no body.
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }
        };
        // Uses the timeout from UrlConstant with Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                UrlConstant.volley_timeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to volley request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(jsonObjReq);
    }

    /**
     * Bottom-sheet form for the no answer. It requires a mobile number, then marks option 1 of the
     * first screen-1 question, stores the model on Dashboard and opens Question5 in not-open mode.
     */
    public void showBottomSheetDialog() {
        View view = getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_dialog, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        dialog.show();
        TextView next_btn = (TextView) view.findViewById(R.id.next_btn);
        final EditText et_mobile = (EditText) view.findViewById(R.id.et_mobile);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected. Whitespace passes, and the number is not put
                // into the intent.
                if (et_mobile.getText().toString().equals("")) {
                    new ShowToast(getActivity()).showToast("Please enter moblile number");
                } else {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("no", "no");
                    questionModel.getScreen1Question().get(0).getOptions().get(1).setSelect(true);
                    questionModel.getScreen1Question().get(0).setSelectPosition(1);
                    ((Dashboard) getActivity()).setQuestionModelMain(questionModel);
                    Intent intent = new Intent(getActivity(), Question5.class);
                    intent.putExtra("question", questionModel);
                    intent.putExtra("MobileNotOpen", "yes");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The fragment is never set as a listener. The tv_yes case does nothing, and the buttons use
     * their own listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yes:

                break;
        }
    }
}
