/*
 * Hosts the app's four bottom tabs (home, AI, info, mine), each backed by a fragment in
 * main_container. onCreate picks the starting tab from the "defaultFragment" intent extra.
 * showFragment then hides every fragment already created and shows or lazily adds the chosen one,
 * updating the title bar to match. Tab and navigation-icon clicks go to listener objects that hold
 * this activity and act through the static helpers, which read and write selectedTabId, highlight
 * a tab and show its fragment. Once a fragment is created it is kept and reused when its tab is
 * chosen again.
 */
package com.selsavik.wisdom;

import app.util.DateUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.AdInitListener;
import app.main.NaviImageClickListener;
import app.main.TabClickListener;
import app.config.ExamConfig;
import app.ui.AiFragment;
import app.ui.HomeFragment;
import app.ui.InfoFragment;
import app.ui.MineFragment;

import com.google.android.gms.ads.MobileAds;
import com.selsavik.wisdom.tab.home.daldanix.ChooseAppModelAct;

public class MainActivity extends FragmentActivity {

    /**
     * Title bar views bound in onCreate; showFragment writes to both, so they must be found before
     * any tab is shown.
     */
    public TextView titleText;
    public ImageView navIconView;

    /**
     * Bottom tab views; their ids are the tab ids passed to showFragment and highlightTab, and all
     * four share tabClickListener.
     */
    public TextView homeTab;
    public TextView aiTab;
    public TextView infoTab;
    public TextView mineTab;

    /**
     * One instance per tab, created on first show and afterwards only hidden or shown; null means
     * that tab has not been opened yet.
     */
    public HomeFragment homeFragment;
    public AiFragment aiFragment;
    public InfoFragment infoFragment;
    public MineFragment mineFragment;

    /**
     * onCreate overwrites this from the intent extra and falls back to the home name itself, so
     * this initial value only matters before onCreate.
     */
    public String currentFragment = "HomeFragment";
    /**
     * Id of the tab last chosen; set in onCreate and through storeSelectedTabId, and read through
     * readSelectedTabId.
     */
    public int selectedTabId = R.id.tv_home;

    /**
     * Built during construction with this activity and attached to the navigation icon in
     * onCreate.
     */
    public View.OnClickListener navClickListener = new NaviImageClickListener(this);

    /**
     * One listener shared by all four tabs, attached only after the starting tab has been set up
     * in onCreate.
     */
    public View.OnClickListener tabClickListener = new TabClickListener(this);

    /**
     * Hiding rather than removing keeps each fragment alive, so a tab comes back in the state it
     * was left in. An id that matches no tab hides everything, shows nothing and still commits.
     */
    public final void showFragment(int tabId) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 隐藏所有Fragment
        if (homeFragment != null) transaction.hide(homeFragment);
        if (aiFragment != null) transaction.hide(aiFragment);
        if (infoFragment != null) transaction.hide(infoFragment);
        if (mineFragment != null) transaction.hide(mineFragment);

        // Only the home tab shows the navigation icon and takes its title from the current exam's
        // sub-exam name, so ExamConfig.currentExam must be set before this branch runs.
        if (tabId == R.id.tv_home) {
            navIconView.setVisibility(View.VISIBLE);
            titleText.setText(ExamConfig.currentExam.s5_SubExamName);
            if (homeFragment != null) {
                transaction.show(homeFragment);
            } else {
                // First visit to the tab: create the fragment and add it, which also makes it
                // visible.
                homeFragment = new HomeFragment();
                transaction.add(R.id.main_container, homeFragment);
            }
        }
        else if (tabId == R.id.tv_ai) {
            navIconView.setVisibility(View.INVISIBLE);
            // The AI tab clears the title instead of leaving the previous tab's text in place.
            titleText.setText("");
            if (aiFragment != null) {
                transaction.show(aiFragment);
            } else {
                aiFragment = new AiFragment();
                transaction.add(R.id.main_container, aiFragment);
            }

        } else if (tabId == R.id.tv_info) {
            navIconView.setVisibility(View.INVISIBLE);
            titleText.setText(R.string.tab_item_info_title);
            if (infoFragment != null) {
                transaction.show(infoFragment);
            } else {
                infoFragment = new InfoFragment();
                transaction.add(R.id.main_container, infoFragment);
            }
        }
        else if (tabId == R.id.tv_mine) {
            navIconView.setVisibility(View.INVISIBLE);
            titleText.setText(R.string.tab_item_mine_title);
            if (mineFragment != null) {
                transaction.show(mineFragment);
            } else {
                mineFragment = new MineFragment();
                transaction.add(R.id.main_container, mineFragment);
            }
        }

        // The hides, the show and any add take effect together when the committed transaction is
        // executed, which happens asynchronously.
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        DateUtil.setStatusBarColor(this, R.color.colorMain);

        titleText = findViewById(R.id.tv_navi_title);
        navIconView = findViewById(R.id.iv_navi_img);

        homeTab = findViewById(R.id.tv_home);
        // Home is marked selected up front; an unrecognised extra leaves it as the only
        // highlighted tab.
        homeTab.setSelected(true);
        aiTab = findViewById(R.id.tv_ai);
        infoTab = findViewById(R.id.tv_info);
        mineTab = findViewById(R.id.tv_mine);

        navIconView.setOnClickListener(navClickListener);

        // A missing extra gives null and falls back to the home tab. Any value other than the four
        // cases below matches nothing, so no fragment is added at start-up.
        currentFragment = getIntent().getStringExtra("defaultFragment");
        if(null == currentFragment){
            currentFragment = "HomeFragment"; //首页
        }
        switch(currentFragment) {
            case "HomeFragment":
                // The fragment is added in its own transaction first, so the showFragment call
                // below finds it non-null and only hides the others and shows it.
                homeFragment = new HomeFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.main_container, homeFragment);
                transaction.commit();
                highlightTab(homeTab.getId());
                showFragment(homeTab.getId());
                // selectedTabId is recorded after the tab is shown, so the listeners read the tab
                // that is now on screen.
                selectedTabId = homeTab.getId();
                break;
            case "AIFragment":
                aiFragment = new AiFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.main_container, aiFragment);
                transaction.commit();
                highlightTab(aiTab.getId());
                showFragment(aiTab.getId());
                selectedTabId = aiTab.getId();
                break;
            case "InfoFragment":
                // showFragment builds and adds the info fragment.
                highlightTab(infoTab.getId());
                showFragment(infoTab.getId());
                selectedTabId = infoTab.getId();
                break;
            case "MineFragment":
                mineFragment = new MineFragment();
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.main_container, mineFragment);
                transaction.commit();
                highlightTab(mineTab.getId());
                showFragment(mineTab.getId());
                selectedTabId = mineTab.getId();
                break;
        }

        homeTab.setOnClickListener(tabClickListener);
        aiTab.setOnClickListener(tabClickListener);
        infoTab.setOnClickListener(tabClickListener);
        mineTab.setOnClickListener(tabClickListener);

        // Starts the Mobile Ads SDK; completion is reported to AdInitListener, which is given this
        // activity.
        MobileAds.initialize(this, new AdInitListener(this));
    }

    // 供监听器类调用
    public static int storeSelectedTabId(MainActivity activity, int tabId) {
        // Returns its argument unchanged, so a caller can store the id and use it in the same
        // expression.
        activity.selectedTabId = tabId;
        return tabId;
    }

    public static void launchChooseAppModel(MainActivity activity) {
        activity.openChooseAppModel();
    }

    public static int readSelectedTabId(MainActivity activity) {
        return activity.selectedTabId;
    }

    public static void highlightTabOf(MainActivity activity, int tabId) {
        activity.highlightTab(tabId);
    }

    public static void showFragmentOf(MainActivity activity, int tabId) {
        activity.showFragment(tabId);
    }

    /**
     * Clears every tab first so that, for a known id, exactly one stays selected; an unknown id
     * leaves all four unselected.
     */
    public final void highlightTab(int tabId) {
        // Reset all tabs to unselected
        homeTab.setSelected(false);
        aiTab.setSelected(false);
        infoTab.setSelected(false);
        mineTab.setSelected(false);

        // Set the selected tab
        switch (tabId) {
            case R.id.tv_home:
                homeTab.setSelected(true);
                break;

            case R.id.tv_ai:
                aiTab.setSelected(true);
                break;

            case R.id.tv_info:
                infoTab.setSelected(true);
                break;

            case R.id.tv_mine:
                mineTab.setSelected(true);
                break;

            default:
                break;
        }
    }

    //region 打开更换选项窗口
    public Intent chooseAppIntent;
    /**
     * Builds a fresh intent on each call, keeps it in chooseAppIntent and starts ChooseAppModelAct
     * on top of this activity.
     */
    public final void openChooseAppModel() {
        chooseAppIntent = new Intent(this, ChooseAppModelAct.class);
        startActivity(chooseAppIntent);
    }
    //endregion 打开更换选项窗口
}
