/*
 * Supplies Gson with a reified List<AnswerModel> type for turning a JSON array into typed answer
 * objects.
 */
package app.home.answerreport.ui;

import com.google.gson.reflect.TypeToken;
import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.tab.home.answerreport.AnswerReportAct;

import java.util.List;

// Subclass that fixes the generic type List<AnswerModel>.
public class AnswerReportAnswersCallback extends TypeToken<List<AnswerModel>> {

    /**
     * The activity argument plays no part in the captured type.
     */
    public AnswerReportAnswersCallback(AnswerReportAct answerReportAct) {
    }

}
