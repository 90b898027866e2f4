/*
 * Supplies Gson with a reified List<AnswerModel> type for deserializing answer arrays on the
 * answer sheet.
 */
package app.home.answerreport.ui;

import com.google.gson.reflect.TypeToken;
import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

import java.util.List;

// Subclass that fixes the generic type List<AnswerModel>.
public class AnswerSheetAnswersCallback extends TypeToken<List<AnswerModel>> {

    /**
     * Nothing is kept from the argument; the captured type is fixed by the class declaration.
     */
    public AnswerSheetAnswersCallback(AnswerSheetAct answerSheetAct) {
    }

}
