/*
 * RecyclerView adapter listing companies, with filtering supplied by a lazily created CustomFilter
 * over filterList. Tapping a row calls GetBrand, which shows a blocking progress dialog and sends
 * a Volley GET for that company. If the response's first Status is "false" it shows a toast,
 * otherwise it opens a Mobile_Brand fragment with the company id. On a network error it shows an
 * alert whose text comes from CheckVolleyErrors. Every path through both callbacks dismisses the
 * progress dialog.
 */
package com.valvitro.company;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.valvitro.R;
import com.valvitro.ShowToast;
import com.valvitro.UrlConstant;
import com.valvitro.brand.Mobile_Brand;
import com.valvitro.utilities.CheckVolleyErrors;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MyAdapter extends RecyclerView.Adapter<MyHolder> implements Filterable {
    Context context;
    List<Company> companies,filterList;
    CustomFilter filter;
    ItemClickListener listener;
    public MyAdapter(Context context, List<Company> companies) {
        this.context = context;
        this.companies = companies;
        // Starts as the same list object as companies, and this is what CustomFilter receives.
        this.filterList = companies;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item,null);
        MyHolder holder = new MyHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, final int position) {
        holder.nameTxt.setText(companies.get(position).getName());

        Picasso.get().load(UrlConstant.base_url+companies.get(position).getImg()).placeholder(R.drawable.image_not_available)
                .into(holder.img);
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {

               // Sends the company's getPos value as the id. The listener's pos argument is
               // ignored in favour of the position captured at bind time.
               GetBrand(companies.get(position).getPos());

            }
        });
    }



    /**
     * compID is appended straight to the GetBrand URL, so "5" requests ...GetModel?BrandId=5.
     */
    public void GetBrand(final String compID )
    {
        final ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        // The dialog cannot be cancelled by the user, so only the response or error callback can
        // close it.
        pDialog.setCancelable(false);
        pDialog.show();
        Log.e("url", "-- Response --"+UrlConstant.GetBrand+compID);
        JsonArrayRequest jsonRequest = new JsonArrayRequest(
                Request.Method.GET,
                UrlConstant.GetBrand+compID,
                null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("industry", "-- Response --" + response.toString());
                        // An empty array opens nothing and shows no toast, but the dialog is still
                        // dismissed below.
                        if (response.length()>=1){
                            try {
                                // Only the first element is checked. getString also returns a
                                // boolean false as "false", and throws JSONException if "Status"
                                // is missing, which is caught below so nothing opens.
                                if(response.getJSONObject(0).getString("Status").equals("false")){
                                    new ShowToast(context).showToast("Models will be available after some time");
                                }else {
                                    Bundle b = new Bundle();
                                    // Only the company id is passed on to Mobile_Brand.
                                    b.putString("cmp_id", compID);
                                    // Creating new fragment
                                    Fragment myFragment = new Mobile_Brand();
                                    FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                                    myFragment.setArguments(b);
                                    // Uses the same container and tag as Dashboard, so the brand
                                    // list replaces the company list and back can return to it.
                                    ft.replace(R.id.rl_Content, myFragment, "sfavouriteContacts");
                                    ft.addToBackStack(null);
                                    ft.commit();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }


                        pDialog.dismiss();
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("Error", "Error: " + error.getMessage());
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // CheckVolleyErrors turns the VolleyError into the message text.
                        builder.setMessage(CheckVolleyErrors.volleyErrors(error));
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            // The OK button only closes the alert.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.setCancelable(false);
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();

                        // Dismissing here too means a failed request never leaves the progress
                        // dialog on screen.
                        pDialog.dismiss();
                    }
                }
        ){
            @Override
            public Map<String, String> getHeaders() {
                // The Content-Type header is sent even though this GET has no body.
                String content_type_header = "application/json; charset=utf-8";
                HashMap<String, String > headers = new HashMap<String, String>();
                headers.put("Content-Type", content_type_header);
                return headers;
            }

        };
        // Allows one retry, so at most two attempts. With the default backoff multiplier of 1, the
        // second attempt's timeout grows from 6000 ms to 6000 + 6000 × 1 = 12000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(UrlConstant.volley_timeout,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each call.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(jsonRequest);
    }




    @Override
    public int getItemCount() {
        // The row count follows companies, which is also the list that binding reads.
        return companies.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is built on first use and the same instance is returned afterwards.
        if (filter == null){
            filter = new CustomFilter(filterList,this);
        }
        return filter;
    }
}
