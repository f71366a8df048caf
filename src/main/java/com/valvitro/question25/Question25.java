/*
 * Shows the four accessories from MobileDetailData25 in a two-column grid and lets the user tick
 * each one. Each tick is stored as the select flag of the matching option in the first question of
 * the shared QuestionModel's fourth screen. The model comes from the Dashboard activity, is
 * changed in place by row taps, and is handed back to the activity when Next is pressed. Next then
 * picks the following screen from option 3: Question4 when it is ticked, otherwise Question3 after
 * recording 3 as the select position of the sixth screen's first question.
 */
package com.valvitro.question25;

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
import com.valvitro.questionCheck.QuestionModel;
import com.valvitro.questionCheck.QuestionOption;
import com.valvitro.questionCheck.QuestionsByScreen;
import com.valvitro.questions.Question3;
import com.valvitro.questions.Question4;

import java.util.List;

public class Question25 extends Fragment implements View.OnClickListener {


    private List<String> arrayList;

    private List<Integer> images;

    private TextView next_btn;
    private RecyclerView recyclerView;
    private QuestionModel questionModel;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Technical Condition");
        View view = inflater.inflate(R.layout.question25, container, false);
        ((Dashboard) getActivity()).setFragCount(1);
         // The adapter below edits this same model object, so every tick is already in it by the
         // time Next hands it back to the activity.
         questionModel = ((Dashboard) getActivity()).getQuestionModelMain();
        // Constructed only for its side effect of filling the static lists read just below.
        new MobileDetailData25(getActivity());
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_question);
        this.next_btn = (TextView) view.findViewById(R.id.next_btn);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        // Read after the constructor call above; without that call both lists would still be null
        // here.
        this.arrayList = MobileDetailData25.getValue();
        this.images = MobileDetailData25.getimages();
        AccessoryAdapter recyclerAdapter = new AccessoryAdapter(getActivity());
        this.recyclerView.setAdapter(recyclerAdapter);

        this.next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter pairs option index with label index, so option 3 is the row labelled
                // Valid Bill in MobileDetailData25's order.
                if (questionModel.getScreen4Question().get(0).getOptions().get(3).isSelect()) {
                    ((Dashboard) getActivity()).setQuestionModelMain(questionModel);

                    Fragment question = new Question4();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // Replacing the content container and adding the transaction to the back stack
                    // lets Back return to this screen.
                    transaction.replace(R.id.rl_Content, question, "sfavouriteContacts");
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    questionModel.getScreen6Question().get(0).setSelectPosition(3);
                    ((Dashboard) getActivity()).setQuestionModelMain(questionModel);

                    Fragment question = new Question3();
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.rl_Content, question, "sfavouriteContacts");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });

        return view;
    }

    /**
     * Shows msg as a short toast centred on the screen.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    @Override
    public void onClick(View view) {

    }

    public class AccessoryAdapter extends RecyclerView.Adapter<AccessoryAdapter.MyViewHolder> {



        @Override
        public void onBindViewHolder(final AccessoryAdapter.MyViewHolder holder, final int position) {
            holder.title.setText(arrayList.get(position));


            // Rows are recycled, so the check mark is set from the model on every bind instead of
            // keeping what a previous row left.
            if (questionModel.getScreen4Question().get(0).getOptions().get(position).isSelect()) {
                holder.imageView2.setVisibility(View.VISIBLE);
            } else {
                holder.imageView2.setVisibility(View.GONE);
            }

            holder.rl_single.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check mark's visibility, synced from the model at bind time, decides the
                    // toggle; the view and the option flag are then flipped together so they stay
                    // equal.
                    if (holder.imageView2.getVisibility() == View.GONE) {
                        holder.imageView2.setVisibility(View.VISIBLE);
                        questionModel.getScreen4Question().get(0).getOptions().get(position).setSelect(true);

                    } else {
                        holder.imageView2.setVisibility(View.GONE);
                        questionModel.getScreen4Question().get(0).getOptions().get(position).setSelect(false);

                    }
                }
            });

            // Drawable id for the same position, so images must hold at least as many entries as
            // arrayList.
            holder.iv_image.setImageDrawable(getResources().getDrawable(images.get(position)));
        }

        Context context;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout ll_main;
            public TextView title;
            LinearLayout rl_single;
            private ImageView iv_image;
            private ImageView imageView2;


            public MyViewHolder(View view) {
                super(view);
                this.title = (TextView) view.findViewById(R.id.tv_service_name);
                this.rl_single = (LinearLayout) view.findViewById(R.id.rl_single);
                this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
                this.imageView2 = (ImageView) view.findViewById(R.id.imageView2);


            }
        }

        public AccessoryAdapter(Context context) {
            this.context = context;

        }

        @Override
        public AccessoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            return new AccessoryAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.question25_single_row, parent, false));
        }

        @Override
        public int getItemCount() {
            // Row count follows the label list (four entries), so the fourth screen's first
            // question needs at least that many options or get(position) throws.
            return arrayList.size();
        }
    }

}
