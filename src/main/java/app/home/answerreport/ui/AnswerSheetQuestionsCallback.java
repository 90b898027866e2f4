/*
 * Captures List<QuestionModel> as a Gson type token for deserializing question arrays.
 */
package app.home.answerreport.ui;

import com.google.gson.reflect.TypeToken;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

import java.util.List;

// Subclass that fixes the generic type List<QuestionModel>.
public class AnswerSheetQuestionsCallback extends TypeToken<List<QuestionModel>> {

    /**
     * The constructor exists only to create the subclass instance whose superclass holds the type.
     */
    public AnswerSheetQuestionsCallback(AnswerSheetAct answerSheetAct) {
    }

}
