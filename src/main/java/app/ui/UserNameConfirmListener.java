/*
 * Reads the name typed into the dialog view it was built with and stores it through
 * MineFragment.writeUserName. It then shows the name on the profile and confirms with a long
 * toast. The label and toast follow regardless of how the write went, because writeUserName
 * catches its own exceptions.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selsavik.wisdom.R;

public class UserNameConfirmListener implements DialogInterface.OnClickListener {
    public final app.ui.MineFragment mineFragment;
    public final View dialogView;

    public UserNameConfirmListener(MineFragment mineFragment, View view) {
        this.mineFragment = mineFragment;
        this.dialogView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String userName = ((EditText) this.dialogView.findViewById(R.id.edit_text_entry)).getText().toString();
        mineFragment.writeUserName(userName);
        mineFragment.userNameText.setText(userName);
        Toast.makeText(mineFragment.appContext, "保存成功！", Toast.LENGTH_LONG).show();
    }
}
