/*
 * Lets the user pick an image from the device's albums and returns its file path to the host
 * activity. On view creation it attaches a presenter. If storage read permission is held it loads
 * albums at once; otherwise it opens a permission screen, and the outcome arrives in onGranted or
 * onDenied. One RecyclerView serves two modes, ALBUM as a vertical list and MEDIA as a
 * three-column grid, and setMode swaps them. Tapping an album asks the presenter for its images,
 * which come back through showMedia; tapping an image finishes the activity.
 */
package com.telvovia.edgescreen.ui.gallery.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.viewholder.FIXAlbumViewHolder;
import com.telvovia.edgescreen.adapter.viewholder.FIXMediaViewHolder;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.external.ads.nativead.NativeAdLoader;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.data.gallery.BucketItem;
import com.telvovia.edgescreen.data.gallery.Note;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.PermissionLauncher;

import java.util.ArrayList;
import java.util.List;

public class PhoneGalleryFragment extends BaseGalleryFragment
                                    implements PermissionResultListener,  OnItemClickListener, GalleryView{
    @BindView(R.id.rvMedia)
    RecyclerView mRvMedia;

    @BindView(R.id.progressFrameLayout)
    ProgressFrameLayout mMediaLayout;

    @BindView(R.id.adContainer)
    ViewGroup mAdViewContainer;

    /**
     * One layout manager and one adapter per DisplayMode, created in setupContent and swapped onto
     * mRvMedia by setMode.
     */
    private RecyclerView.LayoutManager albumLayoutManager, mediaLayoutManager;
    private BasicAdapter albumAdapter, mediaAdapter;

    private NativeAdLoader adLoader;

    GalleryPresenter presenter;

    View rootView;

    /**
     * Null until the first setMode call. If back is pressed before any list arrives, onBack
     * therefore switches to ALBUM rather than finishing.
     */
    private DisplayMode mode;

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.background_tab_gallery);
    }

    @Override
    public void onBack() {
        if (mode == DisplayMode.ALBUM)
            getActivity().finish();
        else
            setMode(DisplayMode.ALBUM);
    }

    /**
     * Used both to register this fragment with ListenerRegistry and to start the permission
     * screen, tying the two together.
     */
    public int getPermissionRequestCode() {
        return 107;
    }

    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    public String getPermissionRationale() {
        return AppUtils.getString(R.string.permission_description);
    }

    @Override
    public void onGranted(int requestCode, String[] permissions) {
        // Same start as setupContent uses when the permission is already held: spinner first, then
        // the album query.
        mMediaLayout.showLoading();
        presenter.loadAlbums();
    }

    @Override
    public void onDenied(int requestCode, String[] permissions) {
        rootView.setBackgroundResource(R.color.colorPrimary);
        // Getting the strings needs an attached activity, so the panel is built only then. Its
        // button relaunches the permission screen with the same code, permissions and rationale.
        if (getActivity()!=null)
            mMediaLayout.showError(R.drawable.ic_permission,
                getString(R.string.permission_request_message),
                getString(R.string.permission_description),
                getString(R.string.permission_grant_button), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PermissionLauncher.startPermissionScreen(getActivity(),
                            getPermissionRequestCode(), getPermissions(), getPermissionRationale());
                    }
                });
    }

    public enum DisplayMode {
        ALBUM,
        MEDIA
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder viewHolder) {
        // The holder's type decides which adapter the position indexes; clicks from any other
        // holder type are ignored.
        if (viewHolder instanceof FIXAlbumViewHolder) {
            openAlbum(albumAdapter.getItems().get(position));
        } else if (viewHolder instanceof FIXMediaViewHolder) {
            onMediaItemSelected(mediaAdapter.getItems().get(position));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and kept; later calls reuse it and bind the fields to it again.
        if (rootView==null){
            rootView = inflater.inflate(R.layout.fragment_phone_gallery, container, false);
        }
        ButterKnife.bind(this, rootView);
        // The presenter must exist before setupContent, which may call loadAlbums right away.
        attachPresenter();
        setupContent();
        return rootView;

    }

    public void attachPresenter() {
        presenter = PresenterFactory.getInstance().createGalleryPresenter();
        presenter.attachView(this);
    }

    public void setupContent() {
        // Registered under the same request code that startPermissionScreen receives below.
        ListenerRegistry.getInstance().addListener(getPermissionRequestCode(), this);

        albumLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mediaLayoutManager =
                new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);

        // 13 and 14: adapter view types for albums and for images
        albumAdapter = new BasicAdapter(getActivity(), new ArrayList<Object>(), 13);
        albumAdapter.setOnItemClickListener(this);

        mediaAdapter = new BasicAdapter(getActivity(), new ArrayList<Object>(), 14);
        mediaAdapter.setOnItemClickListener(this);

        // Loads immediately only when a permission list exists and PermissionHelper reports it
        // held; otherwise loading waits for onGranted.
        if (getPermissions() != null && PermissionHelper.hasPermissions(getPermissions())){
            mMediaLayout.showLoading();
            presenter.loadAlbums();
        } else {
            PermissionLauncher.startPermissionScreen(getActivity(), getPermissionRequestCode(), getPermissions(), getPermissionRationale());
        }

        loadAd();
    }

    private void loadAd(){
        // Each setupContent call creates a new loader that fills the ad container using the medium
        // ad layout.
        adLoader = new NativeAdLoader(getActivity(),
            mAdViewContainer,
            "YOUR_PLACEMENT_ID",
            R.layout.ad_medium,
            "DeletedByAllInOne");
        adLoader.loadAdsWithPriority(2, null);
    }

    /**
     * Adapter and layout manager change as a pair, so albums always use the linear list and images
     * always the three-column grid.
     */
    public void setMode(DisplayMode nextMode) {
        this.mode = nextMode;
        switch (mode) {
            case ALBUM:
                mRvMedia.setAdapter(albumAdapter);
                mRvMedia.setLayoutManager(albumLayoutManager);
                break;

            case MEDIA:
                mRvMedia.setAdapter(mediaAdapter);
                mRvMedia.setLayoutManager(mediaLayoutManager);
                break;
        }
    }

    private void openAlbum(Object album) {
        // Non-bucket items are skipped; a bucket starts an asynchronous load, and its result
        // arrives in showMedia, which switches to MEDIA.
        if (album instanceof BucketItem) {
            BucketItem nextBucket = (BucketItem) album;
            presenter.loadMedia(nextBucket);
        }
    }

    public void onMediaItemSelected(Object media) {
        // Image items are Note objects whose text is the file path; any other type makes this cast
        // throw.
        returnSelectedPath((Note) media);
    }

    private void returnSelectedPath(Note selectedImage){
        String imagePath = selectedImage.getText();
        Intent returnIntent = new Intent();
        // The built-in backgrounds tab answers under INTENT_KEY_IMAGE_ID instead, so the caller
        // can tell from the key which tab replied.
        returnIntent.putExtra("INTENT_KEY_IMAGE_PATH",imagePath);
        getActivity().setResult(Activity.RESULT_OK,returnIntent);
        getActivity().finish();

    }

    @Override
    public void showAlbums(List<Object> list) {
        // The mode switches before the check, so an empty result shows the empty panel while the
        // album adapter keeps whatever items it had.
        setMode(DisplayMode.ALBUM);
        if (list.isEmpty()) {
            rootView.setBackgroundResource(R.color.colorPrimary);
            mMediaLayout.showEmpty(R.drawable.ic_empty, AppUtils.getString(R.string.common_empty), null);
        } else {
            rootView.setBackgroundResource(R.color.white);
            albumAdapter.setItems(list);
            mMediaLayout.showContent();
        }
    }

    @Override
    public void showMedia(List<Object> list) {
        // The adapter is refreshed with its current items before the switch. A new list replaces
        // them only when it is non-empty, so an empty album leaves the earlier images behind the
        // empty panel.
        mediaAdapter.notifyDataSetChanged();
        setMode(DisplayMode.MEDIA);
        if (list.isEmpty()) {
            rootView.setBackgroundResource(R.color.colorPrimary);
            mMediaLayout.showEmpty(R.drawable.ic_empty, AppUtils.getString(R.string.common_empty), null);
        } else {
            rootView.setBackgroundResource(R.color.white);
            mediaAdapter.setItems(list);
            mMediaLayout.showContent();
        }
    }

}
