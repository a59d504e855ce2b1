/*
 * Creates one presenter for each edge panel and settings screen. Each presenter is typed to the
 * view interface it serves. The single shared factory holds no state: every create call builds a
 * new presenter, so two callers never share one.
 */
package com.telvovia.edgescreen.manager;

import com.telvovia.edgescreen.ui.edge_setting_app.AppSettingPresenter;
import com.telvovia.edgescreen.ui.edge_setting_app.AppSettingPresenterImpl;
import com.telvovia.edgescreen.ui.edge_setting_app.AppSettingView;
import com.telvovia.edgescreen.ui.edge_setting_people.PeoplePresenter;
import com.telvovia.edgescreen.ui.edge_setting_people.PeoplePresenterImpl;
import com.telvovia.edgescreen.ui.edge_setting_people.PeopleView;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerPresenter;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerPresenterImpl;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerView;
import com.telvovia.edgescreen.ui.edge_setting_tool.ToolSettingPresenter;
import com.telvovia.edgescreen.ui.edge_setting_tool.ToolSettingPresenterImpl;
import com.telvovia.edgescreen.ui.edge_setting_tool.ToolSettingView;
import com.telvovia.edgescreen.ui.gallery.fragment.GalleryPresenter;
import com.telvovia.edgescreen.ui.gallery.fragment.GalleryPresenterImpl;
import com.telvovia.edgescreen.ui.gallery.fragment.GalleryView;
import com.telvovia.edgescreen.ui.purchase.PurchasePresenter;
import com.telvovia.edgescreen.ui.purchase.PurchasePresenterImpl;
import com.telvovia.edgescreen.ui.purchase.PurchaseView;
import com.telvovia.edgescreen.ui.setup.SetupPresenterContract;
import com.telvovia.edgescreen.ui.setup.SetupPresenter;
import com.telvovia.edgescreen.ui.setup.SetupView;
import com.telvovia.edgescreen.view.edge_apps.main.EdgeAppMainPresenter;
import com.telvovia.edgescreen.view.edge_apps.main.EdgeAppMainPresenterImpl;
import com.telvovia.edgescreen.view.edge_apps.main.EdgeAppMainView;
import com.telvovia.edgescreen.view.edge_music.main.MusicMainPresenter;
import com.telvovia.edgescreen.view.edge_music.main.MusicMainPresenterImpl;
import com.telvovia.edgescreen.view.edge_music.main.MusicMainView;
import com.telvovia.edgescreen.view.edge_my_file.main.FileMainPresenter;
import com.telvovia.edgescreen.view.edge_my_file.main.FileMainPresenterImpl;
import com.telvovia.edgescreen.view.edge_my_file.main.FileMainView;
import com.telvovia.edgescreen.view.edge_people.main.PeopleMainPresenter;
import com.telvovia.edgescreen.view.edge_people.main.PeopleMainPresenterImpl;
import com.telvovia.edgescreen.view.edge_people.main.PeopleMainView;
import com.telvovia.edgescreen.view.edge_planner.main.PlannerMainPresenter;
import com.telvovia.edgescreen.view.edge_planner.main.PlannerMainPresenterImpl;
import com.telvovia.edgescreen.view.edge_planner.main.PlannerMainView;
import com.telvovia.edgescreen.view.edge_recent_call.main.RecentCallMainPresenter;
import com.telvovia.edgescreen.view.edge_recent_call.main.RecentCallMainPresenterImpl;
import com.telvovia.edgescreen.view.edge_recent_call.main.RecentCallMainView;
import com.telvovia.edgescreen.view.edge_screen_recorder.main.RecorderMainPresenter;
import com.telvovia.edgescreen.view.edge_screen_recorder.main.RecorderMainPresenterImpl;
import com.telvovia.edgescreen.view.edge_screen_recorder.main.RecorderMainView;
import com.telvovia.edgescreen.view.edge_softkey.main.SoftkeyPresenter;
import com.telvovia.edgescreen.view.edge_softkey.main.SoftkeyPresenterImpl;
import com.telvovia.edgescreen.view.edge_softkey.main.SoftkeyView;
import com.telvovia.edgescreen.view.edge_tool.main.ToolPresenter;
import com.telvovia.edgescreen.view.edge_tool.main.ToolPresenterImpl;
import com.telvovia.edgescreen.view.edge_tool.main.ToolView;

public class PresenterFactory {

    /**
     * Created on the first getInstance call; no fields hold presenters, so later calls reuse only
     * the factory itself.
     */
    private static PresenterFactory instance;

    private PresenterFactory() {
    }

    public static PresenterFactory getInstance() {
        if (instance == null) {
            instance = new PresenterFactory();
        }
        return instance;
    }

    /**
     * Each call returns a separate presenter, so one built for an earlier screen is never handed
     * out again.
     */
    public PeopleMainPresenter<PeopleMainView> createPeoplePresenter() {
        return new PeopleMainPresenterImpl<>();
    }

    public MusicMainPresenter<MusicMainView> createMusicPresenter() {
        return new MusicMainPresenterImpl<>();
    }

    public EdgeAppMainPresenter<EdgeAppMainView> createAppsPresenter() {
        return new EdgeAppMainPresenterImpl<>();
    }

    /**
     * This one serves the app-selection settings screen, while createAppsPresenter serves the apps
     * panel itself.
     */
    public AppSettingPresenter<AppSettingView> createAppSettingPresenter() {
        return new AppSettingPresenterImpl<>();
    }

    /**
     * This one serves the people settings screen, while createPeoplePresenter serves the people
     * panel.
     */
    public PeoplePresenter<PeopleView> createPeopleSettingPresenter() {
        return new PeoplePresenterImpl<>();
    }

    public ToolPresenter<ToolView> createToolPresenter() {
        return new ToolPresenterImpl<>();
    }

    public PlannerMainPresenter<PlannerMainView> createPlannerPresenter() {
        return new PlannerMainPresenterImpl<>();
    }

    public FileMainPresenter<FileMainView> createMyFilePresenter() {
        return new FileMainPresenterImpl<>();
    }

    /**
     * This one serves the planner settings screen, while createPlannerPresenter serves the planner
     * panel.
     */
    public PlannerPresenter<PlannerView> createPlannerSettingPresenter() {
        return new PlannerPresenterImpl<>();
    }

    public SoftkeyPresenter<SoftkeyView> createSoftkeyPresenter() {
        return new SoftkeyPresenterImpl<>();
    }

    /**
     * This one serves the tool settings screen, while createToolPresenter serves the tool panel.
     */
    public ToolSettingPresenter<ToolSettingView> createToolSettingPresenter() {
        return new ToolSettingPresenterImpl<>();
    }

    public RecentCallMainPresenter<RecentCallMainView> createRecentCallPresenter() {
        return new RecentCallMainPresenterImpl<>();
    }

    public GalleryPresenter<GalleryView> createGalleryPresenter() {
        return new GalleryPresenterImpl<>();
    }

    public RecorderMainPresenter<RecorderMainView> createRecorderPresenter() {
        return new RecorderMainPresenterImpl<>();
    }

    public PurchasePresenter<PurchaseView> createPurchasePresenter() {
        return new PurchasePresenterImpl<>();
    }

    /**
     * The declared return type here is SetupPresenterContract, and the class built is
     * SetupPresenter.
     */
    public SetupPresenterContract<SetupView> createSetupPresenter() {
        return new SetupPresenter<>();
    }
}
