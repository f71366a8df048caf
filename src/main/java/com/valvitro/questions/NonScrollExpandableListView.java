package com.valvitro.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * An expandable list that is measured to the full height of its content, so it can sit inside a
 * scrolling parent without scrolling itself.
 */
public class NonScrollExpandableListView extends ExpandableListView {
	

	public NonScrollExpandableListView(Context context) {
		super(context);
	}

	public NonScrollExpandableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NonScrollExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The two leftmost bits in the height measure spec have
		// a special meaning, hence we can't use them to describe height.
		int heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		
		
		super.onMeasure(widthMeasureSpec, heightSpec);
		// Writes the measured height back so the parent lays this view out at full content height.
		getLayoutParams().height = getMeasuredHeight();
	}

}
