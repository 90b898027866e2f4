/*
 * When the note dialog is confirmed, the typed text is saved through the adapter. It is then
 * written into the current page's note field, and a success toast is shown.
 */
package app.practice;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.selsavik.wisdom.R;

public class SaveNoteDialogListener implements DialogInterface.OnClickListener {
    public final PracticePagerAdapter quest;
    public final View dialogView;

    public SaveNoteDialogListener(PracticePagerAdapter quest, View dialogView) {
        this.quest = quest;
        this.dialogView = dialogView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The text comes from the dialog's own layout, so dialogView must contain edit_text_entry.
        EditText editText = dialogView.findViewById(R.id.edit_text_entry);
        String value = editText.getText().toString();
        quest.saveNote(value);
        // The page is located by quest.position, which a click on the note text sets through
        // QuestClickListener before the dialog opens.
        View quest_view = quest.findCachedView(quest.viewCache, quest.position);//获取当前viewPage显示的页面
        TextView verse_content = quest_view.findViewById(R.id.text_v_note_desc);
        verse_content.setText(value);
        Toast.makeText(quest.context, "保存成功！", Toast.LENGTH_LONG).show();
    }
}
