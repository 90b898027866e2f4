/*
 * Gives Gson a reified List<QuestionModel> type so JSON arrays turn into typed question objects.
 */
package app.home.answerreport.ui;

import com.google.gson.reflect.TypeToken;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.tab.home.answerreport.AnswerReportAct;

import java.util.List;

// Subclass that fixes the generic type List<QuestionModel>.
public class AnswerReportQuestionsCallback extends TypeToken<List<QuestionModel>> {

    /**
     * Gson reads the type from this class's generic superclass, so the constructor does nothing.
     */
    public AnswerReportQuestionsCallback(AnswerReportAct answerReportAct) {
    }

}
