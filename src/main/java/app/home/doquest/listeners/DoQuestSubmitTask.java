/*
 * Runnable that syncs local data versions with the server using DataVersionUpdater and the
 * activity's context.
 */
package app.home.doquest.listeners;

import com.selsavik.wisdom.tab.home.DoQuestAct;

import java.util.ArrayList;

import app.sync.DataVersionUpdater;

public class DoQuestSubmitTask implements Runnable {

    public final DoQuestAct activity;

    public DoQuestSubmitTask(DoQuestAct act) {
        activity = act;
    }

    @Override
    public void run() {
        try {
            DataVersionUpdater dvu = new DataVersionUpdater(DoQuestAct.contextOf(activity));
            // Starts with an empty server version list so collection fills it from scratch.
            dvu.serverVersions = new ArrayList<>();
            // Updates are applied only when collection reports true.
            if (dvu.collectServerUpdates(dvu.loadLocalVersions())) {
                dvu.applyServerUpdates();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
