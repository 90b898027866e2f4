/*
 * Provides Gson with a reified List<QuestionModel> type for the question screen's JSON.
 */
package app.home.doquest.listeners;

import com.google.gson.reflect.TypeToken;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.tab.home.DoQuestAct;

import java.util.List;

// Subclass that fixes the generic type List<QuestionModel>.
public class DoQuestQuestionsCallback extends TypeToken<List<QuestionModel>> {

    /**
     * The type comes from the generic superclass; the argument is not used to build it.
     */
    public DoQuestQuestionsCallback(DoQuestAct act) {
    }

}
