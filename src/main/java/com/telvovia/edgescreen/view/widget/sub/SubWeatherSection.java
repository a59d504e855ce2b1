/*
 * Secondary weather section that inflates view_sub_weather on first use and reuses that view,
 * rebinding it on each createView call.
 */
package com.telvovia.edgescreen.view.widget.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.SubSection;

public class SubWeatherSection extends SubSection {
    private View view;

    public SubWeatherSection(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup container) {
        if (view == null) {
           view = LayoutInflater.from(getContext()).inflate(R.layout.view_sub_weather, container, false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_weather_edge);
    }

    @Override
    public void release() {

    }
}
