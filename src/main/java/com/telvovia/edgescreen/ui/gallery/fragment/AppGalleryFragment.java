/*
 * Shows twelve bundled backgrounds in a grid and returns the tapped one to the host activity.
 * onCreateView inflates the layout only once, then binds views and rebuilds the list and adapter
 * on every call. A tap ends the activity with an OK result, and so does the back action.
 */
package com.telvovia.edgescreen.ui.gallery.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.model.position.Position;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AppGalleryFragment extends BaseGalleryFragment implements OnItemClickListener{

    @BindView(R.id.rvGallery)
    RecyclerView mRvGallery;

    BasicAdapter adapter;
    /**
     * Owned by the fragment and handed to each new BasicAdapter, so initGallery must clear it
     * before refilling or the entries would double.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Inflated on the first onCreateView and reused by later ones.
     */
    View rootView;

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.background_tab_default);
    }

    @Override
    public void onBack() {
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView==null){
            rootView = inflater.inflate(R.layout.fragment_app_gallery, container, false);
        }
        // Binding runs on every call, even with a reused root view, so mRvGallery is set before
        // initGallery touches it.
        ButterKnife.bind(this, rootView);
        initData();
        initGallery();
        return rootView;
    }
    
    public void initData(){

    }

    public void initGallery(){
        // The list is kept with the fragment, so a recreated view starts it again.
        items.clear();
        items.add(new Position(R.drawable.background_1));
        items.add(new Position(R.drawable.background_2));
        items.add(new Position(R.drawable.background_3));
        items.add(new Position(R.drawable.background_4));
        items.add(new Position(R.drawable.background_5));
        items.add(new Position(R.drawable.background_6));
        items.add(new Position(R.drawable.background_7));
        items.add(new Position(R.drawable.background_8));
        items.add(new Position(R.drawable.background_9));
        items.add(new Position(R.drawable.background_10));
        items.add(new Position(R.drawable.background_11));
        items.add(new Position(R.drawable.background_12));

        // 12: adapter view type for the built-in backgrounds
        adapter = new BasicAdapter(getActivity(), items, 12);
        adapter.setOnItemClickListener(this);
        // Three columns for the twelve entries gives four rows.
        mRvGallery.setLayoutManager(new GridLayoutManager(getActivity(),3, GridLayoutManager.VERTICAL, false));
        mRvGallery.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        // The entry is read back from the adapter's list by position, so position 4 gives the
        // Position built for background_5, and its index is sent under INTENT_KEY_IMAGE_ID.
        int index = ((Position)adapter.getItems().get(position)).getIndex();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("INTENT_KEY_IMAGE_ID",index);
        getActivity().setResult(Activity.RESULT_OK,returnIntent);
        getActivity().finish();
    }
}
