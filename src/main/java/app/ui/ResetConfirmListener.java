/*
 * On reset confirmation, creates and shows the fragment's progress dialog before starting the
 * background reset, so the dialog exists by the time InitDataRunnable dismisses it.
 */
package app.ui;

import android.content.DialogInterface;

public class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final app.ui.MineFragment mineFragment;

    public ResetConfirmListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mineFragment.createProgressDialog();
        // Show Progress Dialog.
        mineFragment.progressDialog.show();
        // Init data in a new thread.
        mineFragment.startDataInitThread();
    }
}
