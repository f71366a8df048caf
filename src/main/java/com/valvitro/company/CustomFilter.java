/*
 * Filtering runs in the two steps of an Android Filter: performFiltering builds the matching list
 * off the main thread, then publishResults swaps it into MyAdapter and redraws. The list passed in
 * is never changed, so each new text is matched against every brand rather than against the
 * previous result.
 */
package com.valvitro.company;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the brands whose name contains the typed text, case ignored, and hands them to the
 * adapter; an empty text brings back the whole list.
 */
public class CustomFilter extends Filter {
    List<Company> filterList;
    MyAdapter adapter;

    public CustomFilter(List<Company> filterList, MyAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            // Both sides are upper-cased, so "sam" matches "Samsung" because "SAM" occurs in
            // "SAMSUNG".
            String text = constraint.toString().toUpperCase();
            List<Company> filtered = new ArrayList<>();
            for (Company company : filterList) {
                if (company.getName().toUpperCase().contains(text)) {
                    filtered.add(company);
                }
            }
            results.count = filtered.size();
            results.values = filtered;
        } else {
            results.count = filterList.size();
            results.values = filterList;
        }
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Writes the adapter's list field directly, so the adapter draws whichever list the latest
        // filter produced.
        adapter.companies = (List<Company>) results.values;
        adapter.notifyDataSetChanged();
    }
}
