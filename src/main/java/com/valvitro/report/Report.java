/*
 * Shows a list of order records for the phone number saved in shared preferences, fetched from the
 * server as a JSON array. onCreate sets up the RecyclerView and back icon and then calls
 * getReports. getReports sends a Volley GET, parses the array with Gson into the activity's
 * questionModel list and attaches an OrderAdapter. The adapter reads that shared list on every bind
 * and count, so the list must be filled before the adapter is attached. Tapping a row opens
 * ReportDetail with the chosen record, and a failed request shows a modal dialog that closes the
 * screen.
 */
package com.valvitro.report;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.UrlConstant;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.utilities.CheckVolleyErrors;
import com.valvitro.utilities.ConvertDateFormat;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class Report extends AppCompatActivity {


    private RecyclerView recyclerView;
    /**
     * Filled in getReports with Arrays.asList, which gives a fixed-size list backed by the parsed
     * array; OrderAdapter reads rows and size straight from this field, empty until then.
     */
    private List<QuestionModel> questionModel = new ArrayList<>();
    Gson gson;
    /**
     * ll_no_jobs is shown in place of the list when the server returns an empty array.
     */
    private LinearLayout ll_no_data_found, ll_no_jobs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports);


        recyclerView = (RecyclerView) findViewById(R.id.rv_cart);
        ll_no_jobs = (LinearLayout) findViewById(R.id.ll_no_jobs);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        gson = new Gson();
        ImageView img_back = findViewById(R.id.img_menu);
        // The toolbar icon only finishes this screen, while the system back key in onBackPressed
        // also opens Dashboard.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is sent each time the activity is created, so a recreated activity fetches
        // the list again.
        getReports();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then Dashboard is started as a new activity on top of
        // whatever was below.
        super.onBackPressed();
        Intent i = new Intent(Report.this, Dashboard.class);
        startActivity(i);
    }

    public void getReports() {
        // The dialog is dismissed on every path of both listeners: the empty result, the filled
        // result and the error.
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        SharedPreferences preferences = getSharedPreferences("PhoneUp", Context.MODE_PRIVATE);
        // If no number was saved under "Mobile", the empty default is appended, so the request
        // goes to the bare endpoint.
        String mobile = preferences.getString("Mobile", "");
        Log.e("url", "-- Response --" + UrlConstant.getAnswerList + mobile);
        JsonArrayRequest jsonObjReq = new JsonArrayRequest(Request.Method.GET,
                UrlConstant.getAnswerList + mobile, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("industry", "-- Response --" + response.toString());
                        Log.e("lenght", "-- Response --" + response.length());
                        // For an empty array no adapter is set; the list is hidden and the no-jobs
                        // view is shown instead.
                        if (response.length() == 0) {
                            ll_no_jobs.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            pDialog.dismiss();
                        } else {
                            try {

                                // Gson maps each JSON object to a QuestionModel by field name; if
                                // parsing throws, the exception is swallowed and questionModel
                                // keeps its previous value.
                                questionModel = Arrays.asList(gson.fromJson(response.toString(), QuestionModel[].class));

                            } catch (Exception e) {

                            }
                            // Created only after questionModel is assigned, because the adapter
                            // takes its data from that field, not from a constructor argument.
                            OrderAdapter orderAdapter = new OrderAdapter(Report.this);
                            recyclerView.setAdapter(orderAdapter);
                            pDialog.dismiss();
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                VolleyLog.e("Error", "Error: " + error.getMessage());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // this view is never looked up, so it may be unset
                        if (ll_no_data_found != null) {
                            ll_no_data_found.setVisibility(View.VISIBLE);
                        }
                        recyclerView.setVisibility(View.GONE);

                        // The message text comes from CheckVolleyErrors.volleyErrors for this
                        // error; the dialog cannot be cancelled, so OK is the only way out, and it
                        // finishes the activity.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Report.this);
                        alertDialogBuilder.setMessage(CheckVolleyErrors.volleyErrors(error));
                        alertDialogBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        finish();
                                    }
                                });

                        alertDialogBuilder.setCancelable(false);
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                        pDialog.dismiss();
                    }
                });
            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                // Declares a JSON content type on a GET whose body is null.
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }

        };
        // Each attempt may take 10 seconds; with Volley's default of one retry and backoff
        // multiplier 1, the retry gets 10000 + 10000 × 1 = 20000 ms.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new RequestQueue is built on every call to getReports.
        RequestQueue queue = Volley.newRequestQueue(Report.this);
        queue.add(jsonObjReq);

    }

    /**
     * Binds each entry of the activity's questionModel list to a report_single_row view and opens
     * ReportDetail when a row is tapped.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {
        /**
         * Used only to start ReportDetail from a row click.
         */
        Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_mobile_name, tv_order_id, tv_price, tv_brand, tv_model, tv_order_date, tv_cust_name, tv_cust_mobile, tv_cust_imei;
            private ImageView iv_image, img_fav, ratingBar3;
            public LinearLayout ll_main, ll_name, ll_number;

            public MyViewHolder(View view) {
                super(view);
                tv_mobile_name = (TextView) view.findViewById(R.id.tv_mobile_name);
                tv_order_id = (TextView) view.findViewById(R.id.tv_order_id);
                tv_price = (TextView) view.findViewById(R.id.tv_price);
                tv_brand = (TextView) view.findViewById(R.id.tv_brand);
                tv_model = (TextView) view.findViewById(R.id.tv_model);
                tv_order_date = (TextView) view.findViewById(R.id.tv_order_date);
                tv_cust_name = (TextView) view.findViewById(R.id.tv_cust_name);
                tv_cust_mobile = (TextView) view.findViewById(R.id.tv_cust_mobile);
                tv_cust_imei = (TextView) view.findViewById(R.id.tv_cust_imei);
                iv_image = (ImageView) view.findViewById(R.id.iv_image);
                ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
                ll_name = (LinearLayout) view.findViewById(R.id.ll_name);
                // ll_name and ll_number are looked up so onBindViewHolder can reveal them when a
                // customer name or number is present.
                ll_number = (LinearLayout) view.findViewById(R.id.ll_number);

            }
        }

        public OrderAdapter(Context context) {
            this.context = context;

        }

        @Override
        public OrderAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.report_single_row, parent, false);

            return new OrderAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final OrderAdapter.MyViewHolder holder, final int position) {


            holder.tv_mobile_name.setText(questionModel.get(position).getModelName());
            // Brand and sub-model are joined as Brand(SubModel), for example brand "Nova" and
            // sub-model "4GB" give "Nova(4GB)".
            holder.tv_brand.setText(questionModel.get(position).getBrandName() + "(" + questionModel.get(position).getSubModelName() + ")");
            holder.tv_order_id.setText(questionModel.get(position).getOrderId());


            // The raw date from the record is passed through ConvertDateFormat.formatDate before
            // display.
            holder.tv_order_date.setText(ConvertDateFormat.formatDate(questionModel.get(position).getDate()));

            // The price text is the R.string.Rs resource followed directly by the refurbished
            // price, with no separator.
            holder.tv_price.setText(getResources().getString(R.string.Rs) + questionModel.get(position).getRefurbishedPrice());
            // A recycled row may show an earlier record's name and number: hidden until the
            // checks below find them.
            holder.ll_name.setVisibility(View.GONE);
            holder.ll_number.setVisibility(View.GONE);
            try {
                // The name row is made visible only for a non-empty name; a null name throws a
                // NullPointerException that is caught, so the row stays hidden.
                if (!questionModel.get(position).getCust_name().equals("")) {
                    holder.ll_name.setVisibility(View.VISIBLE);
                    holder.tv_cust_name.setVisibility(View.VISIBLE);
                    holder.tv_cust_name.setText(questionModel.get(position).getCust_name());
                }
            } catch (NullPointerException e) {
            }

            try {
                // The number row follows the same rule as the name: shown only when the number is
                // non-empty, and a null value is caught and skipped.
                if (!questionModel.get(position).getCust_number().equals("")) {
                    holder.ll_number.setVisibility(View.VISIBLE);
                    holder.tv_cust_mobile.setVisibility(View.VISIBLE);
                    holder.tv_cust_mobile.setText(questionModel.get(position).getCust_number());
                }
            } catch (NullPointerException e) {
            }
            holder.tv_cust_imei.setText(questionModel.get(position).getImei());
            // The image URL is base_url joined with the record's model image path; the placeholder
            // drawable shows while it loads.
            Picasso.get()
                    .load(UrlConstant.base_url + questionModel.get(position).getModelImage())
                    .placeholder(R.drawable.image_not_available)
                    .into(holder.iv_image);
            // The click handler captures the position passed to this bind, so it opens the record
            // that was at that index when the row was bound.
            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(Report.this, ReportDetail.class);
                    i.putExtra("question", questionModel.get(position));
                    context.startActivity(i);


                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the shared questionModel list that getReports assigned.
            return questionModel.size();
        }
    }
}
