/*
 * Picks a random set of questions from the result of the SQL held in InquireParamModel.format. It
 * counts the rows, and when there are at least 20 it asks DateUtil.randomIndexes for indexes
 * between 0 and count-1, loads the full result once, and returns the rows at those indexes.
 */
package app.dao;

import app.util.DateUtil;

import android.content.Context;

import com.selsavik.wisdom.models.parammodel.InquireParamModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class PagedQuestionLoader {

	public Context					context;
	public QuestionCoreData	questionDao;

	public PagedQuestionLoader(Context context) {
		this.context = context;
	}

	public List<QuestionModel> loadQuestions(InquireParamModel paramModel) {
		List<QuestionModel> retList = new ArrayList<QuestionModel>();
		int pageRows = 20;
		if (paramModel == null)
			return retList;
		String sql = paramModel.format;
		questionDao = new QuestionCoreData(context);
		int n = questionDao.countRows(sql);
		questionDao.close();
		// Fewer than 20 rows yields an empty list; for example 15 matching rows return nothing,
		// while 50 request 20 indexes in 0..49.
		if (n < pageRows) {
			retList = new ArrayList<QuestionModel>();
		} else {
			// Indexes from DateUtil.randomIndexes pick rows out of the full result of
			// paramModel.format, which is loaded in one query below.
			List<Integer> indexList = DateUtil.randomIndexes(0, n - 1, pageRows);
			retList = new ArrayList<QuestionModel>();
			if (indexList.size() == 0) {
				retList = new ArrayList<QuestionModel>();
			} else {
				questionDao = new QuestionCoreData(context);
				List<QuestionModel> qlist = questionDao.queryQuestions(sql);
				// If fewer rows were loaded than there are indexes, an empty list is returned
				// instead of a partial pick.
				if (indexList.size() > qlist.size()) {
					retList = new ArrayList<QuestionModel>();
				} else {
					for (int i = 0; i < indexList.size(); i++) {
						retList.add(qlist.get(indexList.get(i)));
					}
					questionDao.close();
				}
			}
		}
		return retList;
	}
}
