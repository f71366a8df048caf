/*
 * RecyclerView adapter that shows each brand's name and image, loading the image from base_url
 * plus its path with a placeholder. Tapping a row replaces rl_Content with a Mobile_Model fragment
 * that receives the brand's cmp_id and brand_id, and adds that transaction to the back stack.
 */
package com.valvitro.brand;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitro.R;
import com.valvitro.UrlConstant;
import com.valvitro.company.CustomFilter;
import com.valvitro.company.ItemClickListener;
import com.valvitro.model.Mobile_Model;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BrandAdapter extends RecyclerView.Adapter<BrandHolder> {
    Context context;
    List<Brand> brands,filterList;
    CustomFilter filter;
    ItemClickListener listener;
    public BrandAdapter(Context context, List<Brand> brands) {
        this.context = context;
        // Both fields refer to the same list, so a change to one is seen through the other.
        this.brands = brands;
        this.filterList = brands;
    }

    @NonNull
    @Override
    public BrandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_view_item,null);
        BrandHolder holder = new BrandHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BrandHolder holder, final int position) {
        holder.nameTxt.setText(brands.get(position).getName());

        Picasso.get().load(UrlConstant.base_url+brands.get(position).getImg()).placeholder(R.drawable.image_not_available)
                .into(holder.img);
        // A new listener is set on every bind, so a recycled holder always acts on the position
        // from its latest bind. The pos argument is ignored.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                Bundle b  = new Bundle();
                b.putString("cmp_id",brands.get(position).getCmpId());
                // brand_id comes from getPos, not from the list index.
                b.putString("brand_id",brands.get(position).getPos());
                // Creating new fragment
                Fragment myFragment = new Mobile_Model();
                // The cast requires the adapter's context to be a FragmentActivity, otherwise a
                // ClassCastException is thrown on tap.
                FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                myFragment.setArguments(b);
                ft.replace(R.id.rl_Content, myFragment,"sfavouriteContacts");
                ft.addToBackStack(null);
                ft.commit();

            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows brands, not filterList.
        return brands.size();
    }
}
