/*
 * Shows the technical-condition step as a two-column grid of the ten defects from
 * MobileDetailData. Tapping a cell toggles a check mark and the select flag on the option with the
 * same index, in the first screen-3 question of Dashboard's shared QuestionModel. The next button
 * hands the model back to Dashboard and opens Question25. Cell k reads its label and image from
 * MobileDetailData index k and its flag from option k, so that question needs at least as many
 * options as there are labels.
 */
package com.valvitro.question2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.question25.Question25;
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questionCheck.QuestionOption;
import com.valvitro.questionCheck.QuestionsByScreen;

import java.util.List;

public class Question2 extends Fragment implements View.OnClickListener {

    private TextView next_btn;
    private List<String> arrayList;
    private List<Integer> images;
    private RecyclerView recyclerView;
    private QuestionModel questionModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Technical Condition");
        View view = inflater.inflate(R.layout.question2, container, false);
        ((Dashboard)getActivity()).setFragCount(1);

        // Requires the host activity to be Dashboard, which supplies the question model shared
        // between steps.
        questionModel = ((Dashboard)getActivity()).getQuestionModelMain();

        // The instance is not kept; constructing it fills the static lists, which must happen
        // before getValue and getimages below, otherwise they return null.
        new MobileDetailData(getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_question);
        next_btn =view.findViewById(R.id.next_btn);

        // Two columns laid out vertically, so the ten defects fill five rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        arrayList = MobileDetailData.getValue();
        images = MobileDetailData.getimages();
        DefectAdapter defectAdapter = new DefectAdapter(getActivity());
        recyclerView.setAdapter(defectAdapter);

        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Dashboard)getActivity()).setQuestionModelMain(questionModel);

                Question25 fragment = new Question25();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.rl_Content, fragment, "sfavouriteContacts");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });


        return view;
    }

    /**
     * The next button uses its own anonymous listener above, so its taps do not reach this method.
     */
    @Override
    public void onClick(View view) {

    }

    public class DefectAdapter extends RecyclerView.Adapter<DefectAdapter.MyViewHolder> {
        Context context;

        public DefectAdapter(Context context) {
            this.context = context;
        }


        @Override
        public DefectAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.question2_single_row, parent, false);
            return new DefectAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final DefectAdapter.MyViewHolder holder, final int position) {


            holder.title.setText(arrayList.get(position));

            // Visibility is reset from the model on every bind, because recycled rows would
            // otherwise keep another item's check mark.
            if ( questionModel.getScreen3Question().get(0).getOptions().get(position).isSelect()){
                holder.imageView2.setVisibility(View.VISIBLE);
            }
            else {
                holder.imageView2.setVisibility(View.GONE);
            }

            holder.rl_single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The toggle decides from the current visibility and keeps the model flag in
                    // step. Example: a hidden mark on cell 3 becomes visible and sets option 3's
                    // select flag to true.
                    if (holder.imageView2.getVisibility() == View.GONE) {

                        holder.imageView2.setVisibility(View.VISIBLE);
                        questionModel.getScreen3Question().get(0).getOptions().get(position).setSelect(true);

                    } else {
                        holder.imageView2.setVisibility(View.GONE);
                        questionModel.getScreen3Question().get(0).getOptions().get(position).setSelect(false);

                    }
                }
            });


            // The drawable id comes from the images list at the same index as the label.
            holder.iv_image.setImageDrawable(getResources().getDrawable(images.get(position)));

        }

        @Override
        public int getItemCount() {
            // The count comes from the label list, so ten cells are shown.
            return arrayList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout ll_main;
            public TextView title;
            private ImageView iv_image;
            LinearLayout rl_single;
            private ImageView imageView2;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.tv_service_name);
                rl_single = (LinearLayout) view.findViewById(R.id.rl_single);
                iv_image = (ImageView) view.findViewById(R.id.iv_image);
                imageView2 = (ImageView) view.findViewById(R.id.imageView2);



            }

        }


    }
    public void openLL(int pos) {


    }
    /**
     * Shows a short toast centred on the screen.
     */
    public void showToast(String message){
        Toast toast = Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    public void closeLL(int pos) {
    }
}
