/*
 * Dispatches clicks on the profile screen by each view's string tag. Topic tags go to the
 * fragment's TopicNavigator, the user name tag opens an edit dialog prefilled with the current
 * name, and the reset and switch tags call back into MineFragment. Unknown tags fall to default
 * and do nothing.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.config.QuestionConfig;

import com.selsavik.wisdom.R;

public class MineClickListener implements View.OnClickListener {
    public final app.ui.MineFragment mineFragment;

    public MineClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getTag().toString()) {
            case "HELP":
            case "ABOUT":
            case "StudyReport":
            case "Collect":
            case "WrongQuestion":
            case "Note":
            case "SAgreement":
                // The tag becomes the topic code on the fragment's shared userItem, overwriting
                // the previous one.
                this.mineFragment.userItem.setTopicCode(v.getTag().toString());
                this.mineFragment.launcher.handleItem(this.mineFragment.userItem, this.mineFragment.getActivity());
                return;
            case "Update_UserName":
                // This inflated view is passed to UserNameConfirmListener, so the confirm button
                // reads the edited text from this same EditText.
                View dialogView = LayoutInflater.from(this.mineFragment.appContext).inflate(R.layout.act_entry, null);
                ((EditText) dialogView.findViewById(R.id.edit_text_entry)).setText(QuestionConfig.currentUser.s4_UserName);

                AlertDialog.Builder dialog = new AlertDialog.Builder(this.mineFragment.appContext);
                dialog.setTitle("请输入");
                dialog.setIcon(R.mipmap.edit_icon);
                dialog.setView(dialogView);
                dialog.setPositiveButton("确定", new UserNameConfirmListener(this.mineFragment, dialogView));
                // A null listener means the negative button just closes the dialog without saving.
                dialog.setNegativeButton("取消", null);
                dialog.show();
                return;
            case "Reset_Data":
                this.mineFragment.showResetDialog();
                return;
            case "Switch_MajorApp":
                this.mineFragment.launchChooseApp();
                return;
            default:
                return;
        }
    }
}
