/*
 * Frame layout holding an icon and an action list, whose child views are bound once inflation from
 * XML completes. Each constructor stores the context, and the item click callback does nothing.
 */
package com.telvovia.edgescreen.view.edge_people.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;

public class PeopleDetailLayout extends FrameLayout implements OnItemClickListener {

	private Context context;

	@BindView(R.id.imgIcon)
	ImageView mImgIcon;

	@BindView(R.id.rvAction)
	RecyclerView mRvAction;

	public PeopleDetailLayout(Context context) {
		super(context);
		this.context = context;
	}

	public PeopleDetailLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public PeopleDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
	}

	public PeopleDetailLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
	}

	@Override
	public void onItemClick(int position, RecyclerView.ViewHolder holder) {

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding waits for onFinishInflate because imgIcon and rvAction exist only after the XML
		// children have been added; an instance built in code without inflation is never bound.
		ButterKnife.bind(this);
	}
}
