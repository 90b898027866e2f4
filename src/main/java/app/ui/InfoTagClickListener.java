/*
 * Handles clicks on the info tab's tagged views: any of the nine listed tags is copied as the
 * topic code into the fragment's infoItem, which goes with the activity to the launcher; other
 * tags do nothing.
 */
package app.ui;

import android.view.View;

public class InfoTagClickListener implements View.OnClickListener {
    public final InfoFragment infoFragment;

    public InfoTagClickListener(InfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getTag().toString()) {
            //考试报名
            case "KSBM":
            case "BKGG":
            case "KSDG":
            case "KSJY":
            case "BKTJ":
            case "KSZL":
            case "CJCX":
            case "RCAP":
            case "FORUM":
                this.infoFragment.infoItem.setTopicCode(view.getTag().toString());
                this.infoFragment.launcher.handleItem(this.infoFragment.infoItem, this.infoFragment.getActivity());
                break;
        }
    }

}
