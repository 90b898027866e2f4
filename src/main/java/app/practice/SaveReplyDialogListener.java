/*
 * When the reply dialog is confirmed, the text is saved through the adapter and the answer is
 * stamped with an end time. The answer is then passed to DoQuestAct's saveAnswer and recordAnswer
 * at the current position, and a toast confirms it.
 */
package app.practice;

import app.util.DateUtil;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.tab.home.DoQuestAct;

public class SaveReplyDialogListener implements DialogInterface.OnClickListener {
    public final PracticePagerAdapter quest;
    public final View dialogView;

    public SaveReplyDialogListener(PracticePagerAdapter quest, View dialogView) {
        this.quest = quest;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText editText = dialogView.findViewById(R.id.edit_text_entry);
        String value = editText.getText().toString();
        quest.saveReply(value);
        // The end time is set before saving, so the persisted answer includes it.
        quest.answer.endTime = DateUtil.currentDateTime();
        // answer is the same object as quest.answer. Setting replyContent changes the adapter's
        // answer, and recordAnswer receives it with the reply filled in.
        AnswerModel answer = quest.answer;
        answer.replyContent = value;

        ((DoQuestAct) quest.context).saveAnswer(answer);
        ((DoQuestAct) quest.context).recordAnswer(quest.answer, quest.position);
        Toast.makeText(quest.context, "保存成功！", Toast.LENGTH_LONG).show();
    }
}
