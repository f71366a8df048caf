/*
 * Reuses Mobile_Brand's loading flow one level deeper, swapping in its own title, an address built
 * from both ids and an adapter of Model rows.
 */
package com.valvitro.model;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.valvitro.UrlConstant;
import com.valvitro.brand.Mobile_Brand;

import org.json.JSONArray;

import java.util.Arrays;

/**
 * The variants of the model given as "brand_id" of the brand given as "cmp_id".
 */
public class Mobile_Model extends Mobile_Brand {

    @Override
    protected String getTitle() {
        return "Select Variant";
    }

    @Override
    protected String getUrl() {
        // Needs both "cmp_id" and "brand_id" in the arguments; the two ids sit on either side of
        // GetModel2.
        return UrlConstant.GetModel + getArguments().getString("cmp_id") + UrlConstant.GetModel2 + getArguments().getString("brand_id");
    }

    @Override
    protected RecyclerView.Adapter getAdapter(JSONArray response) {
        return new ModelAdapter(getActivity(), Arrays.asList(new Gson().fromJson(response.toString(), Model[].class)));
    }
}
