/*
 * Profile screen: onCreateView tags the avatar, buttons and text entries, wires them all to one
 * MineClickListener, and shows the current user name and app version. That listener and the small
 * dialog listener classes call back into this fragment's public methods. Renaming goes through
 * writeUserName. A reset goes from showResetDialog to ResetConfirmListener, which shows
 * progressDialog and starts a thread running resetDatabase through InitDataRunnable, which then
 * dismisses it. appContext must be set in onCreate before any of this runs.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.clean.ExamDataManager;
import app.config.QuestionConfig;
import app.database.DatabaseHelper;
import app.quiz.launch.TopicNavigator;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.Item;
import com.selsavik.wisdom.tab.home.daldanix.ChooseAppModelAct;

public class MineFragment extends androidx.fragment.app.Fragment {
    /**
     * Reused for every topic click; MineClickListener overwrites its topic code each time.
     */
    public Item userItem = new Item();
    public TopicNavigator launcher = new TopicNavigator();
    public View rootView;
    public Context appContext;
    public ImageView avatarView;
    public Button userFuncButton;
    public Button func1Button;
    public Button func2Button;
    public ImageView studyReportIcon;
    public TextView collectText;
    public TextView wrongQuestionText;
    public TextView noteText;
    public TextView agreementText;
    public TextView helpText;
    public TextView aboutText;
    public TextView userNameText;
    public RelativeLayout updateUserNameLayout;
    public TextView versionText;
    /**
     * Created anew on each reset confirmation by createProgressDialog and dismissed by
     * InitDataRunnable on the worker thread; it is null until the first reset.
     */
    public ProgressDialog progressDialog;
    public View.OnClickListener clickListener = new MineClickListener(this);

    /**
     * Spinner style and not cancelable, so it stays up until InitDataRunnable dismisses it; the
     * caller is the one that shows it.
     */
    public final void createProgressDialog() {
        this.progressDialog = new ProgressDialog(this.appContext);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.progressDialog.setMessage("正在初始化数据，请稍等...");
        this.progressDialog.setCancelable(false);
    }

    /**
     * Called from InitDataRunnable on the thread started below. Versions are refreshed before exam
     * data and the database is closed after both; if either call throws, close is skipped and the
     * exception goes to InitDataRunnable.
     */
    public final void resetDatabase() {
        SQLiteDatabase db = new DatabaseHelper(appContext).getReadableDatabase();
        ExamDataManager manager = new ExamDataManager(db);
        manager.refreshVersions();

        manager.refreshExamData();
        db.close();
    }

    /**
     * The thread is started and not joined, so the only sign of completion is the progress dialog
     * being dismissed.
     */
    public final void startDataInitThread() {
        new Thread(new InitDataRunnable(this)).start();
    }

    public final void writeUserName(String userName) {
        ContentValues items = new ContentValues();
        items.put("s4_UserName", userName);

        SQLiteDatabase db = new DatabaseHelper(appContext).getReadableDatabase();
        try {
            // With a null where clause, every row in UserInfo gets the new name, and currentUser
            // is changed only when the update does not throw.
            db.update("UserInfo", items, null,null);
            // Update currentUser
            QuestionConfig.currentUser.setS4_UserName(userName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (db != null) {
            db.close();
        }
    }

    public final void launchChooseApp() {
        Intent intent = new Intent(this.appContext, ChooseAppModelAct.class);
        startActivity(intent);
    }

    public final void showResetDialog() {
        AlertDialog.Builder dialog  = new AlertDialog.Builder(this.appContext);
        dialog.setTitle("重置数据");
        dialog.setMessage("重新初始化当前科目的所有数据?");
        // Confirm starts the reset flow, while cancel uses a listener that does nothing, so the
        // dialog simply closes.
        dialog.setPositiveButton("确定", new ResetConfirmListener(this));
        dialog.setNegativeButton("取消", new ResetCancelListener(this));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String versionName;
        this.rootView = inflater.inflate(R.layout.fragment_mine, null);
        this.avatarView = (ImageView) this.rootView.findViewById(R.id.r_iv_user_icon);
        this.avatarView.setTag("Update_UserName");
        this.avatarView.setOnClickListener(this.clickListener);
        this.userFuncButton = (Button) this.rootView.findViewById(R.id.r_btn_mine_top_user_func);
        // The avatar, this button and updateUserNameLayout all share "Update_UserName", so any of
        // the three opens the rename dialog.
        this.userFuncButton.setTag("Update_UserName");
        this.userFuncButton.setOnClickListener(this.clickListener);

        this.func1Button = (Button) this.rootView.findViewById(R.id.r_btn_mine_top_func1);
        this.func1Button.setTag("Reset_Data");
        this.func1Button.setOnClickListener(this.clickListener);
        this.func2Button = (Button) this.rootView.findViewById(R.id.r_btn_mine_top_func2);
        this.func2Button.setTag("Switch_MajorApp");
        this.func2Button.setOnClickListener(this.clickListener);

        this.studyReportIcon = (ImageView) this.rootView.findViewById(R.id.iv_study_report);
        this.studyReportIcon.setTag("StudyReport");
        this.studyReportIcon.setOnClickListener(this.clickListener);
        this.collectText = (TextView) this.rootView.findViewById(R.id.text_v_collect);
        this.collectText.setTag("Collect");
        this.collectText.setOnClickListener(this.clickListener);
        this.wrongQuestionText = (TextView) this.rootView.findViewById(R.id.text_v_wrong_question);
        this.wrongQuestionText.setTag("WrongQuestion");
        this.wrongQuestionText.setOnClickListener(this.clickListener);
        this.noteText = (TextView) this.rootView.findViewById(R.id.text_v_note);
        this.noteText.setTag("Note");
        this.noteText.setOnClickListener(this.clickListener);
        this.agreementText = (TextView) this.rootView.findViewById(R.id.text_v_s_agreement);
        this.agreementText.setTag("SAgreement");
        this.agreementText.setOnClickListener(this.clickListener);
        this.helpText = (TextView) this.rootView.findViewById(R.id.text_v_help);
        this.helpText.setTag("HELP");
        this.helpText.setOnClickListener(this.clickListener);
        this.aboutText = (TextView) this.rootView.findViewById(R.id.text_v_about);
        this.aboutText.setTag("ABOUT");
        this.aboutText.setOnClickListener(this.clickListener);


        this.userNameText = (TextView) this.rootView.findViewById(R.id.tv_mine_top_user_name);
        this.updateUserNameLayout = (RelativeLayout) this.rootView.findViewById(R.id.rl_mine_update_username);
        this.updateUserNameLayout.setTag("Update_UserName");
        this.updateUserNameLayout.setOnClickListener(this.clickListener);
        this.versionText = (TextView) this.rootView.findViewById(R.id.tv_mine_version_content);

        //Set text content.
        this.userNameText.setText(QuestionConfig.currentUser.s4_UserName);
        PackageManager manager = this.appContext.getPackageManager();
        try {
            // Flag 0 asks for no extra package details; if the lookup fails, versionName stays
            // null and the version text is set with null.
            versionName = manager.getPackageInfo(this.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }

        this.versionText.setText(versionName);
        return this.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialogs, DatabaseHelper and the package lookup in onCreateView all use appContext, so it
        // has to be set first.
        this.appContext = getActivity();
    }
}
