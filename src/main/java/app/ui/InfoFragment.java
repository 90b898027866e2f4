/*
 * Builds the info tab, which has two parts. Category views are each tagged with a code and sent
 * through one click listener, which hands the code to a TopicNavigator. A list shows up to five
 * Info rows read through InfoDao. Row clicks go to InfoItemClickListener, which is given this
 * fragment and reads the loaded rows and context through getInfoList and getAppContext. State
 * lives in public fields shared with that listener, and onCreate must run before onCreateView.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.config.ExamConfig;
import app.dao.InfoDao;
import app.quiz.launch.TopicNavigator;
import app.quiz.launch.adapter.InfoAdapter;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.Item;
import com.selsavik.wisdom.models.tbmodel.InfoModel;

import java.util.List;

public class InfoFragment extends androidx.fragment.app.Fragment {
    public View rootView;
    /**
     * One Item is reused for every category click, and each click overwrites its topic code before
     * navigating, so it only ever holds the last code chosen.
     */
    public Item infoItem = new Item();
    public TopicNavigator launcher = new TopicNavigator();
    public LinearLayout bkggLayout;
    public TextView ksbmText;
    public TextView rcapText;
    public TextView cjcxText;
    public TextView ksdgText;
    public TextView ksjyText;
    public TextView kszlText;
    public TextView bktjText;
    public TextView bkggText;
    public ListView infoListView;
    /**
     * Filled once per onCreateView with at most five rows, newest id first, and null until the
     * view has been created.
     */
    public List<InfoModel> infoList;
    public Context appContext;
    public InfoDao infoDao;

    //Item click, open DisplayInfoAct to display the information content
    public AdapterView.OnItemClickListener itemClickListener = new InfoItemClickListener(this);

    /**
     * Used by the row click listener to read the rows loaded in onCreateView; it returns null if
     * called before the view exists.
     */
    public List<InfoModel> getInfoList() {
        return infoList;
    }

    public Context getAppContext() {
        return appContext;
    }

    //Category entry click events
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view tag is the dispatch key. A new entry needs a tag set in onCreateView and a
            // case here. Views with any other tag do nothing.
            switch (v.getTag().toString()) {
                //Pass the category code to the navigator
                case "BKGG":
                case "KSBM":
                case "RCAP":
                case "CJCX":
                case "KSDG":
                case "KSJY":
                case "KSZL":
                case "BKTJ":
                    // The tag itself is the topic code, so all eight cases share one branch; for
                    // example, tapping the view tagged "KSDG" sets topic code "KSDG" and navigates
                    // from the current activity.
                    infoItem.setTopicCode(v.getTag().toString());
                    launcher.handleItem(infoItem, getActivity());
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // InfoDao in onCreateView and the item click listener both use appContext, so it has to be
        // set before either runs.
        appContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not resolved
        // against container.
        rootView = inflater.inflate(R.layout.fragment_info,null);
        bkggLayout = rootView.findViewById(R.id.ll_bkgg);
        bkggLayout.setTag("BKGG");
        bkggLayout.setOnClickListener(clickListener);
        ksbmText = rootView.findViewById(R.id.tv_ksbm);
        ksbmText.setTag("KSBM");
        ksbmText.setOnClickListener(clickListener);
        rcapText = rootView.findViewById(R.id.tv_rcap);
        rcapText.setTag("RCAP");
        rcapText.setOnClickListener(clickListener);
        cjcxText = rootView.findViewById(R.id.tv_cjcx);
        cjcxText.setTag("CJCX");
        cjcxText.setOnClickListener(clickListener);
        ksdgText = rootView.findViewById(R.id.tv_ksdg);
        ksdgText.setTag("KSDG");
        ksdgText.setOnClickListener(clickListener);
        ksjyText = rootView.findViewById(R.id.tv_ksjy);
        ksjyText.setTag("KSJY");
        ksjyText.setOnClickListener(clickListener);
        kszlText = rootView.findViewById(R.id.tv_kszl);
        kszlText.setTag("KSZL");
        kszlText.setOnClickListener(clickListener);
        bktjText = rootView.findViewById(R.id.tv_bktj);
        bktjText.setTag("BKTJ");
        bktjText.setOnClickListener(clickListener);
        bkggText = rootView.findViewById(R.id.tv_bkgg);
        // Both bkggLayout and bkggText carry "BKGG", so tapping either one opens the same
        // category.
        bkggText.setTag("BKGG");
        bkggText.setOnClickListener(clickListener);

        // The DAO is opened, queried and closed within this method, and the list it returns is
        // kept in infoList after close.
        infoDao = new InfoDao(appContext);
        // Rows match either the configured exam where-clause or the current exam type in
        // s2_ExamCode; ordering by s1_Id descending with limit 5 keeps the five highest ids.
        String sql = "select * from Info where (" + ExamConfig.examWhereClause + " or s2_ExamCode='" + ExamConfig.examType + "' )";
        sql = sql + " order by s1_Id desc limit 5";
        infoList = infoDao.queryInfos(sql);
        infoDao.close();

        //Getting Controls
        infoListView =  rootView.findViewById(R.id.list_v_info);
        // The adapter is bound to the same list object held in infoList, so the adapter and the
        // click listener see the same rows.
        InfoAdapter adaptor = new InfoAdapter(getActivity(),infoList);
        infoListView.setAdapter(adaptor);
        infoListView.setOnItemClickListener(itemClickListener);
        return rootView;
    }
}
