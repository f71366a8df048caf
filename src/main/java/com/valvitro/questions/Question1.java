/*
 * Shows four questions, each as a tappable row (ll_*) with a collapsible radio group (rg_*) and a
 * label (select_*) that holds the chosen answer. Tapping a row opens its group through openLL.
 * Tapping an option calls closeLL, copies the option text into the label and a String field, and
 * records the choice on index 0 to 3 of the model's getScreen2Question() list. onResume redraws
 * the labels from that model. The next button hands the model back to Dashboard and swaps in
 * Question2 on the back stack, but only once all four String fields are non-empty.
 */
package com.valvitro.questions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitro.Dashboard;
import com.valvitro.R;
import com.valvitro.question2.Question2;
import com.valvitro.questionCheck.QuestionModel;

public class Question1 extends Fragment implements OnClickListener{

	
	TextView select_first,select_second,select_third,select_fourth,next_btn;
	LinearLayout ll_first,ll_second,ll_third,ll_fourth;
	RadioGroup rg_first,rg_second,rg_third,rg_fourth;
	RadioButton rb1op1,rb1op2,rb2op1,rb2op2,rb2op3,rb2op4,rb3op1,rb3op2,rb3op3,rb4op1,rb4op2,rb4op3,rb4op4,rb4op5;
	/**
	 * Taken from the hosting Dashboard in onCreateView. It is the model that onClick writes to,
	 * onResume reads and next_btn passes back, so the host activity must be a Dashboard or the
	 * cast throws.
	 */
	private QuestionModel questionModel;
	
	/**
	 * Text of the option picked for each question in this fragment instance; an empty value means
	 * unanswered and blocks next_btn. Only onClick sets these, not onResume, so an answer shown
	 * only because it was restored from the model does not count toward next_btn.
	 */
	String firstValue = "";
	String secondValue = "";
	String thirdValue = "";
	String fourthValue = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
	
		View view = inflater.inflate(R.layout.question1, container, false);
		
		getActivity().setTitle("Screen Condition");
		
		((Dashboard) getActivity()).setFragCount(1);
		// Fills the field that the rest of this class uses; the local declared further down has
		// the same name but is separate.
		questionModel = ((Dashboard) getActivity()).getQuestionModelMain();
		
		select_first = (TextView) view.findViewById(R.id.select_first);
		select_second = (TextView) view.findViewById(R.id.select_second);
		select_third = (TextView) view.findViewById(R.id.select_third);
		select_fourth = (TextView) view.findViewById(R.id.select_fourth);
		next_btn = (TextView) view.findViewById(R.id.next_btn);
		
		ll_first = (LinearLayout) view.findViewById(R.id.ll_first);
		ll_second = (LinearLayout) view.findViewById(R.id.ll_second);
		ll_third = (LinearLayout) view.findViewById(R.id.ll_third);
		ll_fourth = (LinearLayout) view.findViewById(R.id.ll_fourth);
		
		rg_first = (RadioGroup) view.findViewById(R.id.rg_first);
		rg_second = (RadioGroup) view.findViewById(R.id.rg_second);
		rg_third = (RadioGroup) view.findViewById(R.id.rg_third);
		rg_fourth = (RadioGroup) view.findViewById(R.id.rg_fourth);
		
		rb1op1 = (RadioButton) view.findViewById(R.id.rb1op1);
		rb1op2 = (RadioButton) view.findViewById(R.id.rb1op2);
		rb2op1 = (RadioButton) view.findViewById(R.id.rb2op1);
		rb2op2 = (RadioButton) view.findViewById(R.id.rb2op2);
		rb2op3 = (RadioButton) view.findViewById(R.id.rb2op3);
		rb2op4 = (RadioButton) view.findViewById(R.id.rb2op4);
		rb3op1 = (RadioButton) view.findViewById(R.id.rb3op1);
		rb3op2 = (RadioButton) view.findViewById(R.id.rb3op2);
		rb3op3 = (RadioButton) view.findViewById(R.id.rb3op3);
		rb4op1 = (RadioButton) view.findViewById(R.id.rb4op1);
		rb4op2 = (RadioButton) view.findViewById(R.id.rb4op2);
		rb4op3 = (RadioButton) view.findViewById(R.id.rb4op3);
		rb4op4 = (RadioButton) view.findViewById(R.id.rb4op4);
		rb4op5 = (RadioButton) view.findViewById(R.id.rb4op5);
		
		
		// This local shadows the field: the model read from the arguments Bundle under
		// "question_model" is used only for the size logs below. getArguments() must be non-null
		// here or this line throws.
		QuestionModel questionModel;
		questionModel = (QuestionModel) getArguments().getSerializable("question_model");
		
		Log.e("size of questions", "---1 "+questionModel.getScreen1Question().size());
		Log.e("size of questions", "---2 "+questionModel.getScreen2Question().size());
		Log.e("size of questions", "---3 "+questionModel.getScreen3Question().size());
		Log.e("size of questions", "---4 "+questionModel.getScreen4Question().size());
		
		// Rows, every option button and next_btn all route to onClick, which switches on the view
		// id.
		ll_first.setOnClickListener(this);
		ll_second.setOnClickListener(this);
		ll_third.setOnClickListener(this);
		ll_fourth.setOnClickListener(this);
		rb1op1.setOnClickListener(this);
		rb1op2.setOnClickListener(this);
		rb2op1.setOnClickListener(this);
		rb2op2.setOnClickListener(this);
		rb2op3.setOnClickListener(this);
		rb2op4.setOnClickListener(this);
		rb3op1.setOnClickListener(this);
		rb3op2.setOnClickListener(this);
		rb3op3.setOnClickListener(this);
		rb4op1.setOnClickListener(this);
		rb4op2.setOnClickListener(this);
		rb4op3.setOnClickListener(this);
		rb4op4.setOnClickListener(this);
		rb4op5.setOnClickListener(this);
		next_btn.setOnClickListener(this);
		
		
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
			// Reads getScreen2Question() indices 0 to 3, so that list needs at least four entries.
			// For example, if entry 1 has isSelect() true and getSelectPosition() 3, select_second
			// shows the name of option 3 of entry 1. Entries that are not selected leave the
			// label's existing text.
			if (questionModel.getScreen2Question().get(0).isSelect())
			{
				String answer = questionModel.getScreen2Question().get(0).getOptions().get(questionModel.getScreen2Question().get(0).getSelectPosition()).getName();
				select_first.setText(answer);
			}
			if (questionModel.getScreen2Question().get(1).isSelect())
			{
				
				String answer = questionModel.getScreen2Question().get(1).getOptions().get(questionModel.getScreen2Question().get(1).getSelectPosition()).getName();
				select_second.setText(answer);
			}
			if (questionModel.getScreen2Question().get(2).isSelect())
			{
				String answer = questionModel.getScreen2Question().get(2).getOptions().get(questionModel.getScreen2Question().get(2).getSelectPosition()).getName();
				select_third.setText(answer);
			}
			if (questionModel.getScreen2Question().get(3).isSelect())
			{
				String answer = questionModel.getScreen2Question().get(3).getOptions().get(questionModel.getScreen2Question().get(3).getSelectPosition()).getName();
				select_fourth.setText(answer);
			}
		
	}

	/**
	 * Collapses the group for question 1 to 4 and shows its answer label again; any other value
	 * does nothing. Unlike openLL, it touches only that one question.
	 */
	public void closeLL(int position) {
		if (position == 1) {
			rg_first.setVisibility(View.GONE);
			select_first.setVisibility(View.VISIBLE);
		} else if (position == 2) {
			rg_second.setVisibility(View.GONE);
			select_second.setVisibility(View.VISIBLE);
		} else if (position == 3) {
			rg_third.setVisibility(View.GONE);
			select_third.setVisibility(View.VISIBLE);
		} else if (position == 4) {
			rg_fourth.setVisibility(View.GONE);
			select_fourth.setVisibility(View.VISIBLE);
		} 

	}
	
	/**
	 * Opens the group for position 1 to 4 and hides the other three groups, so exactly one group
	 * is expanded after the call. Only the opened question's label is hidden; the other labels
	 * keep their current visibility. Any other value changes nothing.
	 */
	public void openLL(int position) {
		if (position == 1) {
			rg_first.setVisibility(View.VISIBLE);
			rg_second.setVisibility(View.GONE);
			rg_third.setVisibility(View.GONE);
			rg_fourth.setVisibility(View.GONE);
			select_first.setVisibility(View.GONE);
		} else if (position == 2) {
			rg_second.setVisibility(View.VISIBLE);
			rg_first.setVisibility(View.GONE);
			rg_third.setVisibility(View.GONE);
			rg_fourth.setVisibility(View.GONE);
			select_second.setVisibility(View.GONE);
		} else if (position == 3) {
			rg_third.setVisibility(View.VISIBLE);
			rg_first.setVisibility(View.GONE);
			rg_second.setVisibility(View.GONE);
			rg_fourth.setVisibility(View.GONE);
			select_third.setVisibility(View.GONE);
		} else if (position == 4) {
			rg_fourth.setVisibility(View.VISIBLE);
			rg_first.setVisibility(View.GONE);
			rg_second.setVisibility(View.GONE);
			rg_third.setVisibility(View.GONE);
			select_fourth.setVisibility(View.GONE);
		} 
	}
	

	/**
	 * Shows a short toast centred on the screen, using getActivity() as the context.
	 */
	public void showToast(String msg) {
		Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	private void setScreenOptions() {

	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.ll_first:
			openLL(1);
			break;
		case R.id.ll_second:
			openLL(2);
			break;
		case R.id.ll_third:
			openLL(3);
			break;
		case R.id.ll_fourth:
			openLL(4);
			break;
		// Every option case records three things: the label text, the String field, and on the
		// model setSelect(true) plus setSelectPosition with the option's zero-based index in its
		// group. For example, rb4op3 stores index 2 on entry 3. That index has to match the order
		// of the entry's getOptions() list, because onResume looks the name up by it.
		case R.id.rb1op1:
			closeLL(1);
			select_first.setText(rb1op1.getText().toString());
			firstValue = rb1op1.getText().toString();
			questionModel.getScreen2Question().get(0).setSelect(true);
			questionModel.getScreen2Question().get(0).setSelectPosition(0);
			break;
		case R.id.rb1op2:
			closeLL(1);
			select_first.setText(rb1op2.getText().toString());
			firstValue = rb1op2.getText().toString();
			questionModel.getScreen2Question().get(0).setSelect(true);
			questionModel.getScreen2Question().get(0).setSelectPosition(1);
			break;
		case R.id.rb2op1:
			closeLL(2);
			select_second.setText(rb2op1.getText().toString());
			secondValue = rb2op1.getText().toString();
			questionModel.getScreen2Question().get(1).setSelect(true);
			questionModel.getScreen2Question().get(1).setSelectPosition(0);
			break;
		case R.id.rb2op2:
			select_second.setText(rb2op2.getText().toString());
			secondValue = rb2op2.getText().toString();
			closeLL(2);
			questionModel.getScreen2Question().get(1).setSelect(true);
			questionModel.getScreen2Question().get(1).setSelectPosition(1);
			break;
		case R.id.rb2op3:
			select_second.setText(rb2op3.getText().toString());
			secondValue = rb2op3.getText().toString();
			closeLL(2);
			questionModel.getScreen2Question().get(1).setSelect(true);
			questionModel.getScreen2Question().get(1).setSelectPosition(2);
			break;
		case R.id.rb2op4:
			select_second.setText(rb2op4.getText().toString());
			secondValue = rb2op4.getText().toString();
			closeLL(2);
			questionModel.getScreen2Question().get(1).setSelect(true);
			questionModel.getScreen2Question().get(1).setSelectPosition(3);
			break;
		case R.id.rb3op1:
			select_third.setText(rb3op1.getText().toString());
			thirdValue = rb3op1.getText().toString();
			closeLL(3);
			questionModel.getScreen2Question().get(2).setSelect(true);
			questionModel.getScreen2Question().get(2).setSelectPosition(0);
			break;
		case R.id.rb3op2:
			select_third.setText(rb3op2.getText().toString());
			thirdValue = rb3op2.getText().toString();
			closeLL(3);
			questionModel.getScreen2Question().get(2).setSelect(true);
			questionModel.getScreen2Question().get(2).setSelectPosition(1);
			break;
		case R.id.rb3op3:
			select_third.setText(rb3op3.getText().toString());
			thirdValue = rb3op3.getText().toString();
			closeLL(3);
			questionModel.getScreen2Question().get(2).setSelect(true);
			questionModel.getScreen2Question().get(2).setSelectPosition(2);
			break;
		case R.id.rb4op1:
			select_fourth.setText(rb4op1.getText().toString());
			fourthValue = rb4op1.getText().toString();
			closeLL(4);
			questionModel.getScreen2Question().get(3).setSelect(true);
			questionModel.getScreen2Question().get(3).setSelectPosition(0);
			break;
		case R.id.rb4op2:
			select_fourth.setText(rb4op2.getText().toString());
			fourthValue = rb4op2.getText().toString();
			closeLL(4);
			questionModel.getScreen2Question().get(3).setSelect(true);
			questionModel.getScreen2Question().get(3).setSelectPosition(1);
			break;
		case R.id.rb4op3:
			select_fourth.setText(rb4op3.getText().toString());
			fourthValue = rb4op3.getText().toString();
			closeLL(4);
			questionModel.getScreen2Question().get(3).setSelect(true);
			questionModel.getScreen2Question().get(3).setSelectPosition(2);
			break;
		case R.id.rb4op4:
			select_fourth.setText(rb4op4.getText().toString());
			fourthValue = rb4op4.getText().toString();
			closeLL(4);
			questionModel.getScreen2Question().get(3).setSelect(true);
			questionModel.getScreen2Question().get(3).setSelectPosition(3);
			break;
		case R.id.rb4op5:
			select_fourth.setText(rb4op5.getText().toString());
			fourthValue = rb4op5.getText().toString();
			closeLL(4);
			questionModel.getScreen2Question().get(3).setSelect(true);
			questionModel.getScreen2Question().get(3).setSelectPosition(4);
			break;
			
		case R.id.next_btn:
			
			// All four String fields must be non-empty, and they are filled only by option clicks
			// made in this fragment instance.
			if(!firstValue.equals("") && !secondValue.equals("") && !thirdValue.equals("") && !fourthValue.equals("")){
				
				((Dashboard) getActivity()).setQuestionModelMain(questionModel);
				// Replaces the content of rl_Content with a new Question2 fragment.
				Question2 question2 = new Question2();
				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
		    	ft.replace(R.id.rl_Content, question2, "sfavouriteContacts");
				// addToBackStack(null) lets Back pop this transaction and bring this fragment
				// back; its onResume then redraws the labels from the model.
				ft.addToBackStack(null);
				ft.commit();
			}else{
				
				showToast("please choose all options");
			}
				break;
		default:
			break;
			
		}
	}
}
