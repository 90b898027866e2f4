package app.home.answerreport.ui;

import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.tab.home.answerreport.AnswerReportAct;

import java.util.List;

// Subclass that fixes the generic type List<AnswerModel>.
public class AnswerReportAnswersCallback extends b.b.c.c.a_2<List<AnswerModel>> {

    /**
     * The report activity argument is ignored, and no state is held.
     */
    public AnswerReportAnswersCallback(AnswerReportAct answerReportAct) {
    }

}
