/*
 * Keeps the StudyReportAct it was built with and, when the clicked view's id matches the
 * navigation image, calls StudyReportAct's static onNaviBack with it. Every other click is
 * dropped.
 */
package shared.common.core.tab.mine;

import android.view.View;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.tab.mine.StudyReportAct;

/**
 * Acts only on clicks from the navigation image and hands them to StudyReportAct.onNaviBack.
 */
public class ReportNavClickListener implements View.OnClickListener {

    public final StudyReportAct activity;

    public ReportNavClickListener(StudyReportAct act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_navi_img) {
            StudyReportAct.onNaviBack(activity);
        }
    }

}
