package app.ui;

public class InitDataRunnable implements Runnable {
    public final app.ui.MineFragment mineFragment;

    public InitDataRunnable(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void run() {
        // The dialog is dismissed whether or not the reset throws; an exception is printed.
        try {
            mineFragment.resetDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mineFragment.progressDialog.dismiss();
        }
    }
}
