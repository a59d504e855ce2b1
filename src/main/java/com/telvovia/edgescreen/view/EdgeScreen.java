/*
 * Forms the base of one edge-panel page: each subclass supplies a main section, a sub section and
 * its settings behaviour, and createView assembles them into the view_edge_screen layout.
 * createView inflates and builds both sections only on its first call. On every call it rebinds
 * the ButterKnife fields and reapplies the subtitle, the button visibility and the root click
 * handler. Both clicks call EdgeManager.dispatchToService with 0. The settings click also passes a
 * listener whose onFinished runs openSettings.
 */
package com.telvovia.edgescreen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.view.base.MainSection;
import com.telvovia.edgescreen.view.base.SubSection;

public abstract class EdgeScreen {

    @BindView(R.id.btnEdgeSetting)
    View mBtnEdgeSetting;
    @BindView(R.id.tvSubTitle)
    TextView mTvSubTitle;
    protected Context context;
    /**
     * Read from the MvpApp singleton during construction, so it holds whatever EdgeManager MvpApp
     * returns at that moment.
     */
    private EdgeManager edgeManager = MvpApp.getInstance().getEdgeManager();
    private View rootView;
    private MainSection mainPart;
    private SubSection subPart;

    EdgeScreen(Context context) {
        this.context = context;
    }

    private void ensureMainPart() {
        if (mainPart == null) {
            mainPart = createMainPart();
        }
    }

    private void ensureSubPart() {
        if (subPart == null) {
            subPart = createSubPart();
            // setMainSection receives mainPart, so ensureMainPart must run before this or it gets null.
            subPart.setMainSection(mainPart);
        }
    }

    private void bindViews() {
        mTvSubTitle.setText(subPart.getTitle());
        mBtnEdgeSetting.setVisibility(hasSettings() ? View.VISIBLE : View.GONE);
        // getRootView walks up from rootView to the topmost parent. Once the page is attached, the
        // handler therefore sits on the whole hierarchy and fires for clicks that no child
        // consumes.
        rootView.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onRootClicked();
            }
        });
    }

    private void onRootClicked() {
        edgeManager.dispatchToService(0, null);
    }

    public View createView(ViewGroup rootContainer) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_edge_screen, rootContainer, false);
            FrameLayout mainLayout = rootView.findViewById(R.id.mainLayout);
            FrameLayout subLayout = rootView.findViewById(R.id.subLayout);

            // Main before sub, so the sub section receives a built main section; both happen once
            // and are reused on later calls.
            ensureMainPart();
            ensureSubPart();

            mainLayout.addView(mainPart.createView(rootContainer));
            subLayout.addView(subPart.createView(rootContainer));
        }
        // Binding and bindViews run even when rootView was cached. A repeat call therefore
        // refreshes the subtitle and button visibility from the current sub section and
        // hasSettings.
        ButterKnife.bind(this, rootView);
        bindViews();
        return rootView;
    }

    public abstract MainSection createMainPart();

    public abstract SubSection createSubPart();

    public abstract void openSettings();

    protected abstract boolean hasSettings();

    public Context getContext() {
        return context;
    }

    @OnClick(R.id.btnEdgeSetting)
    public void onEdgeSettingClicked() {
        // This guard ignores the click on pages without settings. Opening is deferred to the
        // listener's onFinished rather than done immediately.
        if (hasSettings()) {
            edgeManager.dispatchToService(0, new EdgeAnimationListener() {
                @Override
                public void onFinished() {
                    openSettings();
                }
            });
        }
    }
}
