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
        getActivity().setTitle("Select Model");
        View view = inflater.inflate(R.layout.catalogue_list, container, false);
        ((Dashboard) getActivity()).setFragCount(1);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Mobile_Company2.loadList(getActivity(), UrlConstant.GetBrand + getArguments().getString("cmp_id"), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                recyclerView.setAdapter(new BrandAdapter(getActivity(), Arrays.asList(new Gson().fromJson(response.toString(), Brand[].class))));
            }
        });
        return view;
    }
}
