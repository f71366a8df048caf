/*
 * Shows a one-column list fetched from the server. On creation it sets the title, sets Dashboard's
 * fragment count to 1 and requests a JSON array through Mobile_Company2.loadList. When the answer
 * arrives it builds the adapter from it. Three overridable hooks supply the title, the address and
 * the adapter, so a subclass reuses the whole flow for another catalogue level.
 */
package com.valvitro.brand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.UrlConstant;
import com.valvitro.company.Mobile_Company2;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * The models of the brand given as "cmp_id".
 */
public class Mobile_Brand extends Fragment {
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getTitle());
        View view = inflater.inflate(R.layout.catalogue_list, container, false);
        ((Dashboard) getActivity()).setFragCount(1);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list stays empty until this callback runs; on a failed request it never runs, and
        // loadList shows an error dialog instead.
        Mobile_Company2.loadList(getActivity(), getUrl(), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                recyclerView.setAdapter(getAdapter(response));
            }
        });
        return view;
    }

    protected String getTitle() {
        return "Select Model";
    }

    protected String getUrl() {
        // Expects arguments that carry "cmp_id"; that id is appended directly to the base address.
        return UrlConstant.GetBrand + getArguments().getString("cmp_id");
    }

    /**
     * The adapter for the rows of the server's answer.
     */
    protected RecyclerView.Adapter getAdapter(JSONArray response) {
        return new BrandAdapter(getActivity(), Arrays.asList(new Gson().fromJson(response.toString(), Brand[].class)));
    }
}
