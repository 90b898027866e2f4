/*
 * Opens DisplayInfoAct for a tapped list item: the position indexes the fragment's info list, so
 * that list must be in the adapter's order. The chosen InfoModel and an InquireParamModel whose
 * only set field is the topic code from getS3_Func travel as Gson JSON extras.
 */
package app.ui;

import app.util.DateUtil;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.InfoModel;
import com.selsavik.wisdom.tab.info.DisplayInfoAct;

public class InfoItemClickListener implements AdapterView.OnItemClickListener {
    public final InfoFragment infoFragment;

    public InfoItemClickListener(InfoFragment infoFragment) {
        this.infoFragment = infoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.i("InfoFragment","===========onItemClickListener");
        DateUtil.refresh();
        InfoModel L3_Info = this.infoFragment.getInfoList().get(position);
        Intent intent = new Intent(this.infoFragment.getAppContext(), DisplayInfoAct.class);
        InquireParamModel inquireParamModel=new InquireParamModel();
        inquireParamModel.topicCode=L3_Info.getS3_Func();
        intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParamModel));
        intent.putExtra("jsonInfoModel", new Gson().toJson(L3_Info));
        // Started through the fragment's app context, the same one used to build the Intent.
        this.infoFragment.getAppContext().startActivity(intent);
    }
}
