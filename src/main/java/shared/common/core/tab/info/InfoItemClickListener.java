/*
 * Turns a tap on a row of InfoAct's list into a DisplayInfoAct launch. It picks the InfoModel at
 * the tapped position, serialises it and InfoAct's inquire parameters to JSON string extras, and
 * starts the new activity from InfoAct's context. It reads InfoAct's state at tap time, so it
 * shows whatever list is current then.
 */
package shared.common.core.tab.info;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.InfoModel;
import com.selsavik.wisdom.tab.info.DisplayInfoAct;
import com.selsavik.wisdom.tab.info.InfoAct;

/**
 * Opens DisplayInfoAct for the tapped row of InfoAct's list.
 */
public class InfoItemClickListener implements AdapterView.OnItemClickListener {
    public final InfoAct activity;

    public InfoItemClickListener(InfoAct act) {
        activity = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes infoModelsOf(activity), the list the adapter shows.
        InfoModel info = InfoAct.infoModelsOf(activity).get(position);
        // The same context, from InfoAct.contextOf, both builds the intent and starts it.
        Intent intent = new Intent(InfoAct.contextOf(activity), DisplayInfoAct.class);
        // Both values travel as Gson JSON under the extra names DisplayInfoAct reads.
        intent.putExtra("jsonInquireParamModel", new Gson().toJson(InfoAct.inquireParamOf(activity)));
        intent.putExtra("jsonInfoModel", new Gson().toJson(info));
        InfoAct.contextOf(activity).startActivity(intent);
    }
}
