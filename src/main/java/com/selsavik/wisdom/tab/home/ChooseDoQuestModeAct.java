/*
 * Answer-mode chooser screen: onCreate decodes the request model from the incoming JSON extra and
 * fills the header from a Catalog query and config lookups. It then attaches the shared listeners.
 * The back listener calls navigateBack, and the mode listener calls launchDoQuest, which forwards
 * to startDoQuest. That method re-serializes the same inquireParam into JSON and opens DoQuestAct
 * with the chosen mode, so onCreate must have run first.
 */
package com.selsavik.wisdom.tab.home;

import app.util.DateUtil;
import androidx.appcompat.app.AppCompatActivity;
import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.CatalogDao;
import app.property.PropertyResolver;
import app.home.doquest.listeners.ChooseModeBackListener;
import app.home.doquest.listeners.ChooseModeClickListener;
import com.google.gson.Gson;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.CatalogModel;

import java.util.List;

/**
 * 答题模式选择页面
 */
public class ChooseDoQuestModeAct extends AppCompatActivity {
	// 答题模式请求参数实体类
	public InquireParamModel inquireParam;
	// 上一页面传递过来的json
	public String inquireJson = "";
	public ImageView naviImage;
	public TextView quizView;
	public TextView practiceView;
	public Intent intent;

	public PropertyResolver propertyResolver = new PropertyResolver(this);

	public View.OnClickListener backListener = new ChooseModeBackListener(this);

	public View.OnClickListener clickListener = new ChooseModeClickListener(this);

	// 供返回按钮监听器调用
	public static void navigateBack(ChooseDoQuestModeAct act) {
		act.getOnBackPressedDispatcher().onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra key must match the one startDoQuest writes, so a request passes through this
		// screen in the same form; inquireParam is later read for sectionNum and topicCode.
		inquireJson = getIntent().getStringExtra("jsonInquireParamModel");

		// 通过Json还原实体
		inquireParam = new Gson().fromJson(inquireJson, InquireParamModel.class);

		// Window features must be requested before setContentView, which is why this precedes the
		// layout inflation.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		DateUtil.setStatusBarColor(this, R.color.colorMain); // 沉浸式
		setContentView(R.layout.act_choose_do_quest_mode);

		// 设置返回按钮和标题
		DateUtil.setupTitleBar(this, R.mipmap.white_back_arrow, R.string.tv_choose_model);

		naviImage = (ImageView) findViewById(R.id.iv_navi_img);
		naviImage.setOnClickListener(backListener);

		quizView = (TextView) findViewById(R.id.text_v_quiz);
		practiceView = (TextView) findViewById(R.id.text_v_practice);
		TextView tvTitle = (TextView) findViewById(R.id.text_v_title);
		TextView tvType = (TextView) findViewById(R.id.text_v_type_value);
		TextView tvProvider = (TextView) findViewById(R.id.text_v_provider_value);
		TextView tvTrain = (TextView) findViewById(R.id.text_v_train_value);
		TextView tvCollect = (TextView) findViewById(R.id.text_v_collect_value);

		// 查询catalog表 根据sectionNum读取相对应的sectionName
		StringBuilder sb = new StringBuilder("select * from Catalog where ");
		// sectionNum is appended straight into the SQL text, so the query only matches when it is
		// a valid numeric literal.
		sb.append(ExamConfig.examWhereClause).append(" AND s4_SectionNum=");
		sb.append(inquireParam.sectionNum).append("");
		String sql = sb.toString();
		CatalogDao catalogDao = new CatalogDao(this);
		List<CatalogModel> catalogModels = catalogDao.queryCatalogs(sql);
		// The DAO is closed right after the single query because nothing else in this screen reads
		// the database.
		catalogDao.close();

		// When no Catalog row matches, the title falls back to the mode name from practiceModes,
		// the same text shown as the type.
		tvTitle.setText(catalogModels.size() > 0 ? catalogModels.get(0).getS6_SectionName() : QuestionConfig.practiceModes.get(inquireParam.topicCode));

		tvType.setText(QuestionConfig.practiceModes.get(inquireParam.topicCode));
		tvProvider.setText("示例公司");
		// The property key is the topic code plus "Train", and 7000 and 14000 are passed along as
		// the two numeric arguments; the result is shown with a count suffix.
		String train = propertyResolver.resolveProperty(ExamConfig.examWhereClause, inquireParam.topicCode + "Train", 7000, 14000);
		tvTrain.setText(train + "次");
		String collect = propertyResolver.resolveProperty(ExamConfig.examWhereClause, inquireParam.topicCode + "Collect", 1000, 4000);
		tvCollect.setText(collect + "次");

		// Both mode views share one listener, which decides the mode and calls launchDoQuest.
		quizView.setOnClickListener(clickListener);
		practiceView.setOnClickListener(clickListener);
	}

	// 供模式选择监听器调用
	public static void launchDoQuest(ChooseDoQuestModeAct act, String doQuestMode) {
		act.startDoQuest(doQuestMode);
	}

	/**
	 * 启动答题页面
	 *
	 */
	public final void startDoQuest(String doQuestMode) {
		intent = new Intent(this, DoQuestAct.class);
		// The model is sent on under the same key it arrived with, so DoQuestAct receives the
		// unchanged request plus the doQuestMode extra.
		intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParam));
		intent.putExtra("doQuestMode", doQuestMode);
		startActivity(intent);
	}
}
