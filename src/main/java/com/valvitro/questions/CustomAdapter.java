/*
 * Supplies an expandable list with one group per QuestionsByScreen entry and one child per
 * QuestionOption in that entry's getOptions() list, reading everything from the list given to the
 * constructor. Group rows show the question text and one of two indicator images, chosen by
 * isSelect(). Child rows show the option name and mark the child whose position equals the group's
 * getSelectPosition(). The adapter keeps a reference to the caller's list rather than a copy, so
 * changes made to those objects elsewhere appear the next time rows are bound.
 */
package com.valvitro.questions;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valvitro.R;
import com.valvitro.questionCheck.QuestionOption;
import com.valvitro.questionCheck.QuestionsByScreen;

import java.util.ArrayList;

class CustomAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Group positions index this list and child positions index each entry's getOptions() list, so
	 * both must be in range or get() throws IndexOutOfBoundsException.
	 */
	private ArrayList<QuestionsByScreen> questions;

	public CustomAdapter(Context context, ArrayList<QuestionsByScreen> questions) {
		this.context = context;
		this.questions = questions;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		ArrayList<QuestionOption> options = questions.get(groupPosition).getOptions();
		return options.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are the child's position within its group, so the same id repeats across
		// groups.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		
		
		// A recycled row comes back with whatever visibility it had, which is why both branches
		// below set both images.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.child_items, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.childItem);
		RadioButton rb = (RadioButton) convertView.findViewById(R.id.radio);
		ImageView iv_not_select = (ImageView) convertView.findViewById(R.id.iv_not_select);
		ImageView iv_select = (ImageView) convertView.findViewById(R.id.iv_selected);
		
		Log.e("group ", "get selected position" +questions.get(groupPosition).getSelectPosition());
		// Exactly one of the two images is visible. For example, with getSelectPosition() == 2,
		// child 2 shows iv_selected and children 0, 1 and 3 show iv_not_select.
		if(questions.get(groupPosition).getSelectPosition() == childPosition)
		{
			iv_not_select.setVisibility(View.GONE);
			iv_select.setVisibility(View.VISIBLE);
		}
		else
		{
			iv_not_select.setVisibility(View.VISIBLE);
			iv_select.setVisibility(View.GONE);
		}

		tv.setText(questions.get(groupPosition).getOptions().get(childPosition).getName());
		
		return convertView;

	}

	@Override
	public int getChildrenCount(int groupPosition) {

		ArrayList<QuestionOption> options = questions.get(groupPosition).getOptions();
		return options.size();

	}

	@Override
	public Object getGroup(int groupPosition) {
		return questions.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return questions.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		
		
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.group_items, null);
		}

		TextView tv = (TextView) convertView.findViewById(R.id.heading);
		ImageView iv_group_select = (ImageView) convertView.findViewById(R.id.iv_group_select);
		ImageView iv_group_not_select = (ImageView) convertView.findViewById(R.id.iv_group_not_select);
		
		tv.setText(questions.get(groupPosition).getQuestionText());
		
		// Uses the same two-image toggle as the child rows, driven here by isSelect(); setting
		// both images in each branch clears any state left on a recycled row.
		if(questions.get(groupPosition).isSelect())
		{
			iv_group_not_select.setVisibility(View.GONE);
			iv_group_select.setVisibility(View.VISIBLE);
		}
		else
		{
			iv_group_not_select.setVisibility(View.VISIBLE);
			iv_group_select.setVisibility(View.GONE);
		}
	
		
		return convertView;

	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

}
