package app.home.answerreport.ui;

import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.tab.home.answerreport.AnswerSheetAct;

import java.util.List;

// Subclass that fixes the generic type List<AnswerModel>.
public class AnswerSheetAnswersCallback extends b.b.c.c.a_2<List<AnswerModel>> {

    /**
     * The sheet activity argument is ignored, and no state is held.
     */
    public AnswerSheetAnswersCallback(AnswerSheetAct answerSheetAct) {
    }

}
