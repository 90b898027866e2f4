package app.ui;

public class InitDataRunnable implements Runnable {
    public final app.ui.MineFragment mineFragment;

    public InitDataRunnable(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void run() {
        // Dismissal happens only after a successful reset. If an exception is thrown, it is
        // printed and the dismissal is skipped.
        try {
            mineFragment.resetDatabase();
            mineFragment.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
