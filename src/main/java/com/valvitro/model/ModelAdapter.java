/*
 * Lists Model entries in a RecyclerView, labelling each row with its model name and submodel name.
 * Tapping a row opens a QuestionCheck fragment in the rl_Content container, with that row's brand,
 * model and submodel ids passed as arguments. The context given to the constructor must be a
 * FragmentActivity, because the click handler casts it to reach the support fragment manager.
 * Binding, counting and click handling all read from models.
 */
package com.valvitro.model;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitro.R;
import com.valvitro.company.CustomFilter;
import com.valvitro.company.ItemClickListener;
import com.valvitro.questions.QuestionCheck;

import java.util.List;

public class ModelAdapter extends RecyclerView.Adapter<ModelHolder> {
    List<Model> models,filterList;
    Context context;
    ItemClickListener listener;
    CustomFilter filter;
    public ModelAdapter(Context ctx,List<Model> models){
        this.context = ctx;
        this.models = models;
        // filterList and models start as the same list object, so changes made through one are
        // seen through the other.
        this.filterList = models;

    }
    @Override
    public ModelHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater.inflate(R.layout.model_recycler_view_item,null);
        ModelHolder holder =new ModelHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ModelHolder modelHolder, final int i) {

        // Joins the two names with parentheses; for example, model "X" and submodel "64GB" give
        // "X(64GB)". A null submodel prints as "X(null)" through string concatenation.
        modelHolder.nameTxt.setText(models.get(i).getModelName()+"("+models.get(i).getSubModelName()+")");

        // The handler reads the position i captured at bind time and ignores the pos argument it
        // receives.
        modelHolder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {


                Bundle bundle = new Bundle();
                bundle.putString("brand_id",models.get(i).getBrandId());
                bundle.putString("model_id", models.get(i).getModelid());
                bundle.putString("sub_model_id",models.get(i).getSubmodelId());


                Fragment fragment = new QuestionCheck();
                // Throws ClassCastException if the adapter was built with a context that is not a
                // FragmentActivity.
                FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.rl_Content, fragment, "sfavouriteContacts");
                // The arguments are attached before commit, so QuestionCheck has them when it is
                // created.
                fragment.setArguments(bundle);
                // Adding the transaction to the back stack lets the back key return to this list.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

}
