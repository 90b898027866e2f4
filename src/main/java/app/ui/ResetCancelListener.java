/*
 * Cancel handler for the reset dialog that ignores the fragment it is given and does nothing on
 * click.
 */
package app.ui;

import android.content.DialogInterface;

public class ResetCancelListener implements DialogInterface.OnClickListener {
    public ResetCancelListener(MineFragment mineFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
