package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

import app.config.QuestionConfig;

import com.selsavik.wisdom.R;

/**
 * Handles clicks on MineFragment views, dispatching on the string in each view's tag.
 */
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
                // These seven tags share one path. The tag becomes the topic code handed to the
                // fragment's navigator.
                this.mineFragment.userItem.setTopicCode(v.getTag().toString());
                this.mineFragment.userModel.handleItem(this.mineFragment.userItem, this.mineFragment.g());
                return;
            case "Update_UserName":
                // The rename dialog is prefilled with the current user name. Confirm goes to
                // UserNameConfirmListener, and cancel has no listener.
                View dialogView = LayoutInflater.from(this.mineFragment.appContext).inflate(R.layout.act_entry, null);
                ((EditText) dialogView.findViewById(R.id.edit_text_entry)).setText(QuestionConfig.currentUser.s4_UserName);

                a.b.a.l.a_2 dialog = new a.b.a.l.a_2(this.mineFragment.appContext);
                AlertController.a_2 alert = dialog.a_5;
                alert.f="请输入";
                alert.c=R.mipmap.edit_icon;
                alert.z=dialogView;
                alert.y=0;
                alert.E= false;
                alert.i = "确定";
                alert.k = new UserNameConfirmListener(this.mineFragment, dialogView);
                alert.l="取消";
                alert.n = null;
                dialog.b();
                return;
            case "Reset_Data":
                this.mineFragment.showResetDialog();
                return;
            case "Switch_MajorApp":
                this.mineFragment.launchChooseApp();
                return;
            // Any other tag is ignored.
            default:
                return;
        }
    }
}
