/*
 * Builds one ViewPager page per question and handles answering on it. instantiateItem inflates the
 * page, fills the question text, option rows, drop-down, answer, analysis and saved note, and
 * attaches one shared click listener to the clickable views. The adapter's fields carry shared
 * state: the view references of a page, the current position and the AnswerModel being built.
 * chooseOption adds tapped letters to answer.myOption and, once the pick is complete for the
 * question type, hands the answer to the hosting DoQuestAct and colours the options. Notes and
 * replies are upserted in the Note and Reply tables, keyed by ExamConfig.examWhereClause plus
 * question id.
 */
package app.practice;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import app.config.ExamConfig;
import app.config.QuestionConfig;
import app.dao.NoteCoreData;
import app.dao.ReplyCoreData;
import app.span.ImageZoomDialog;
import app.util.KeywordMatcher;

import app.util.DateUtil;

import textkit.image.EmojiDrawableLoader;
import textkit.movement.TextLinkMovement;

import com.selsavik.wisdom.R;
import com.selsavik.wisdom.models.AnswerModel;
import com.selsavik.wisdom.models.SearchStrResultModel;
import com.selsavik.wisdom.models.tbmodel.ExamModel;
import com.selsavik.wisdom.models.tbmodel.NoteModel;
import com.selsavik.wisdom.models.tbmodel.QuestionModel;
import com.selsavik.wisdom.models.tbmodel.ReplyModel;
import com.selsavik.wisdom.span.CustomVideoView;
import com.selsavik.wisdom.tab.home.DoQuestAct;

import java.util.HashMap;
import java.util.List;

public class PracticePagerAdapter extends PagerAdapter {
    /**
     * Pages keyed by pager position, written by instantiateItem, read by findCachedView and
     * emptied by release; destroyItem detaches a page from the container but leaves its entry
     * here.
     */
    public HashMap<Integer, View> viewCache = new HashMap<>();
    /**
     * A single listener instance, built with this adapter, serves the option rows, option texts,
     * answer button, note button and reply button of every page.
     */
    public View.OnClickListener clickListener = new QuestClickListener(this);
    public Context context;
    /**
     * Compared with "PracticeMode" and "QuizMode" in instantiateItem and chooseOption: practice
     * mode reveals the answer, analysis and note panels after answering, quiz mode asks the
     * activity to move on.
     */
    public String mode = "PracticeMode";
    public List<QuestionModel> questions;
    public boolean hasAnswer = false;
    public QuestionModel question = new QuestionModel();
    /**
     * The answer being built for the current question: startAnswer replaces it, chooseOption
     * appends picks to myOption, and showMyOption and showAnswerState read it rather than taking a
     * parameter.
     */
    public AnswerModel answer = new AnswerModel();
    /**
     * Index into questions that chooseOption, editNote, editReply, saveNote and saveReply act on;
     * starts at 0.
     */
    public int position = 0;
    /**
     * Length of the current question's correct-option string, set in chooseOption; for multi-pick
     * types a correct option of "ACD" gives 3, so the pick is complete after three distinct
     * letters.
     */
    public int correctLength = 0;
    public TextView titleView;
    public TextView optionAText;
    public TextView optionBText;
    public TextView optionCText;
    public RelativeLayout optionDLayout;
    public TextView optionDText;
    public RelativeLayout optionELayout;
    public TextView optionEText;
    public RelativeLayout optionFLayout;
    public TextView optionFText;
    public RelativeLayout optionGLayout;
    public TextView optionGText;
    public RelativeLayout optionHLayout;
    public TextView noteText;
    public TextView replyText;
    public TextView answerText;
    public TextView analysisText;
    public LinearLayout noteLayout;
    public LinearLayout videoLayer;
    public Spinner optionSpinner;
    public Button noteButton;
    public Button replyButton;
    public RelativeLayout answerLayout;
    public String topicCode = "";
    /**
     * Handed, together with videoLayer and mediaController, to every ImageZoomDialog span that
     * highlightText creates on the page being built.
     */
    public CustomVideoView videoView;
    public MediaController mediaController;
    public DisplayMetrics displayMetrics = new DisplayMetrics();

    /**
     * Looks the video views up on the page being removed and writes them into the videoView and
     * videoLayer fields, so after this call those fields refer to the removed page, not to the
     * last one built.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View v = (View) object;
        videoView = (CustomVideoView) v.findViewById(R.id.video_view);
        videoLayer = (LinearLayout) v.findViewById(R.id.l_layer_video_view);
        // stop any video still playing on the page being removed
        if (videoView != null && videoView.isShown()) {
            // isShown is true only when the view and all its ancestors are visible, so a hidden
            // player is left untouched and only removed with its page.
            videoView.setVisibility(View.GONE);
            videoLayer.setVisibility(View.GONE);
            videoView.setEnabled(false);
            videoView.stopPlayback();
        }
        container.removeView(v);
    }

    /**
     * The list is kept as given, so getCount follows its current size. The context is cast to
     * DoQuestAct by instantiateItem and chooseOption, so it must be that activity.
     */
    public PracticePagerAdapter(Context context, List<QuestionModel> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        // Reads the live list size, so questions added to the list change the page count once
        // notifyDataSetChanged is called.
        return this.questions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as the key object, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This local shadows the question field; everything on this page is filled from the list
        // entry at position.
        QuestionModel question = this.questions.get(position);
        View v = LayoutInflater.from(this.context).inflate(R.layout.quest_page, container, false);
        // the adapter's fields point at the page built last
        titleView = (TextView) v.findViewById(R.id.text_v_quest_desc);
        videoLayer = (LinearLayout) v.findViewById(R.id.l_layer_video_view);
        videoView = (CustomVideoView) v.findViewById(R.id.video_view);
        optionAText = (TextView) v.findViewById(R.id.text_v_option_a_desc);
        optionBText = (TextView) v.findViewById(R.id.text_v_option_b_desc);
        optionCText = (TextView) v.findViewById(R.id.text_v_option_c_desc);
        optionDText = (TextView) v.findViewById(R.id.text_v_option_d_desc);
        optionEText = (TextView) v.findViewById(R.id.text_v_option_e_desc);
        optionDLayout = (RelativeLayout) v.findViewById(R.id.r_layout_option_d);
        optionELayout = (RelativeLayout) v.findViewById(R.id.r_layout_option_e);
        optionSpinner = (Spinner) v.findViewById(R.id.spinner_option_x_desc);
        answerLayout = (RelativeLayout) v.findViewById(R.id.r_layout_answer);
        answerText = (TextView) v.findViewById(R.id.text_v_answer_desc);
        analysisText = (TextView) v.findViewById(R.id.text_v_analysis_desc);
        noteLayout = (LinearLayout) v.findViewById(R.id.l_layout_note);
        noteText = (TextView) v.findViewById(R.id.text_v_note_desc);
        noteButton = (Button) v.findViewById(R.id.text_v_write_note);
        replyButton = (Button) v.findViewById(R.id.btn_reply);
        replyText = (TextView) v.findViewById(R.id.text_v_reply_desc);

        // Runs only after videoLayer and videoView were fetched above, because highlightText
        // passes those fields into each media span it creates; "[#" and "#]" mark the embedded
        // media names.
        titleView.setText(highlightText(titleView, question.s9_Question, "[#", "#]"));
        // Rows A to C are looked up here; D and E use the layout fields kept on the adapter.
        showOption(v.findViewById(R.id.r_layout_option_a), optionAText, question.s10_OptionA, question.s11_OptionA_Desc);
        showOption(v.findViewById(R.id.r_layout_option_b), optionBText, question.s12_OptionB, question.s13_OptionB_Desc);
        showOption(v.findViewById(R.id.r_layout_option_c), optionCText, question.s14_OptionC, question.s15_OptionC_Desc);
        showOption(optionDLayout, optionDText, question.s16_OptionD, question.s17_OptionD_Desc);
        showOption(optionELayout, optionEText, question.s20_OptionE, question.s21_OptionE_Desc);
        // X: 下拉选择, 可选值以 "|" 分隔
        View optionXLayout = v.findViewById(R.id.r_layout_option_x);
        optionXLayout.setOnClickListener(clickListener);
        if (question.s23_OptionX == null || question.s23_OptionX.trim().equals("")) {
            optionXLayout.setVisibility(View.GONE);
        } else {
            // split takes a regular expression, so the pipe is escaped to split on the literal
            // character; "red|green|blue" gives three spinner entries.
            optionSpinner.setAdapter(new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item,
                    question.s24_OptionX_Desc.split("\\|")));
            // The spinner listener receives this adapter, the same way the click listener does.
            optionSpinner.setOnItemSelectedListener(new QuestSpinnerListener(this));
        }
        answerText.setText("正确答案：" + question.s18_CorrectOption);
        analysisText.setText(question.s19_Analysis);
        // readNote opens and closes its own database helper for each page built.
        noteText.setText(readNote(question));
        v.findViewById(R.id.btn_answer).setOnClickListener(clickListener);
        noteButton.setOnClickListener(clickListener);
        replyButton.setOnClickListener(clickListener);
        // The reply button stays only for types that QuestionConfig.isEssayQuestion accepts.
        if (!QuestionConfig.isEssayQuestion(question.s8_QuestionTypeCode)) {
            replyButton.setVisibility(View.GONE);
        }

        // 已作答的试题: 用它的答案显示我的答案和对错, 再换回正在作答的答案
        AnswerModel saved = null;
        // Linear scan over the activity's answers with no break, so if several share this question
        // id the last one in the list is used.
        for (AnswerModel a : ((DoQuestAct) this.context).answers) {
            if (a.id == question.s1_Id) {
                saved = a;
            }
        }
        if (saved != null) {
            // The swap is needed because showMyOption and showAnswerState read this.answer;
            // restoring it afterwards keeps an answer in progress on another page intact. The
            // result panels open only in practice mode, so quiz pages show only the marks.
            AnswerModel pending = this.answer;
            this.answer = saved;
            showMyOption(v);
            showAnswerState(v);
            if (this.mode.equals("PracticeMode")) {
                showResultPanels(v);
            }
            replyText.setText(saved.replyContent);
            this.answer = pending;
        }

        container.addView(v);
        // A second build for the same position replaces the earlier cache entry.
        viewCache.put(position, v);
        return v;
    }

    // 选项行: 字母为空时隐藏, 否则显示 "字母. 描述"
    private void showOption(View row, TextView descView, String option, String desc) {
        // Both the row and its text get the listener, so a tap on either reaches it; a hidden row
        // still carries it.
        row.setOnClickListener(clickListener);
        descView.setOnClickListener(clickListener);
        if (option == null || option.trim().equals("")) {
            row.setVisibility(View.GONE);
        } else {
            // A letter "B" with description "Paris" shows as "B. Paris".
            descView.setText(option + ". " + desc);
        }
    }

    // 已保存的笔记(Note表), 没有时用试题自带的笔记
    private String readNote(QuestionModel question) {
        // Starts from the note shipped with the question, used when no saved row exists or the
        // query fails.
        String note = question.s22_Note;
        NoteCoreData noteCoreData = new NoteCoreData(this.context);
        try {
            // The question id is bound as an argument while the exam filter is concatenated from
            // ExamConfig.examWhereClause; only the first matching row is read.
            Cursor cursor = noteCoreData.database.rawQuery("select s7_Content from Note where " + ExamConfig.examWhereClause
                    + " And s4_QuestionId=?", new String[]{String.valueOf(question.s1_Id)});
            if (cursor.moveToNext()) {
                note = cursor.getString(0);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the try so the helper is closed even when the query throws.
        noteCoreData.close();
        return note;
    }

    /**
     * Replaces adapter.answer with a fresh AnswerModel for the question at position, dropping any
     * picks not yet saved, and copies the identifiers, type, correct option, the adapter's
     * topicCode and a start time into it.
     */
    public static void startAnswer(PracticePagerAdapter adapter, int position, View view) {
        QuestionModel m = adapter.questions.get(position);
        adapter.answer = new AnswerModel();
        AnswerModel answer = adapter.answer;
        answer.id = m.s1_Id;
        answer.questionNum = m.s7_QuestionNum;
        answer.examCode = m.s2_ExamCode;
        answer.subExamCode = m.s3_SubExamCode;
        answer.topicCode = adapter.topicCode;
        answer.sectionNum = m.s6_SectionNum;
        answer.questionTypeCode = m.s8_QuestionTypeCode;
        answer.correctOption = m.s18_CorrectOption;
        answer.startTime = DateUtil.currentDateTime();
    }

    /**
     * chooseOption later reads this text back to tell whether the page was already answered.
     */
    public void showMyOption(View v) {
        final TextView myAnswerOptionTextView = (TextView) v.findViewById(R.id.text_v_my_answer_option);
        myAnswerOptionTextView.setText(this.answer.myOption);
    }

    /**
     * Null or blank options do nothing. A correct option is drawn in QuestionConfig.primaryColor,
     * a wrong one in red, and the matching letter image switches between its correct and error
     * variants.
     */
    public final void setOptionColor(String option, boolean isCorrect, View v) {
        if (option != null && !option.trim().equals("")) {
            int optionColor;
            if (isCorrect) {
                optionColor = QuestionConfig.primaryColor;
            } else {
                optionColor = Color.RED;
            }
            int optionIndex = -1;
            switch (option.hashCode()) {
                case 65:
                    if (option.equals("")) {
                        optionIndex = 0;
                    }
                    break;
                case 66:
                    if (option.equals("")) {
                        optionIndex = 1;
                    }
                    break;
                case 67:
                    if (option.equals("")) {
                        optionIndex = 2;
                    }
                    break;
                case 68:
                    if (option.equals("")) {
                        optionIndex = 3;
                    }
                    break;
                case 69:
                    if (option.equals("")) {
                        optionIndex = 4;
                    }
                    break;
                case 88:
                    if (option.equals("")) {
                        optionIndex = 5;
                    }
                    break;
                default:
                    break;
            }
            // Indexes 0 to 4 set the image for A to E and pick the description text to recolour
            // below; index 5 only swaps the X image and returns, and -1 returns with nothing
            // changed.
            int textResId;
            switch (optionIndex) {
                case 0:
                    int optionAImgResId = R.mipmap.correct_option_a;
                    if (!isCorrect) {
                        optionAImgResId = R.mipmap.error_option_a;
                    }
                    ((ImageView) v.findViewById(R.id.img_v_option_a)).setImageResource(optionAImgResId);
                    textResId = R.id.text_v_option_a_desc;
                    break;
                case 1:
                    int optionBImgResId = R.mipmap.correct_option_b;
                    if (!isCorrect) {
                        optionBImgResId = R.mipmap.error_option_b;
                    }
                    ((ImageView) v.findViewById(R.id.img_v_option_b)).setImageResource(optionBImgResId);
                    textResId = R.id.text_v_option_b_desc;
                    break;
                case 2:
                    int optionCImgResId = R.mipmap.correct_option_c;
                    if (!isCorrect) {
                        optionCImgResId = R.mipmap.error_option_c;
                    }
                    ((ImageView) v.findViewById(R.id.img_v_option_c)).setImageResource(optionCImgResId);
                    textResId = R.id.text_v_option_c_desc;
                    break;
                case 3:
                    int optionDImgResId = R.mipmap.correct_option_d;
                    if (!isCorrect) {
                        optionDImgResId = R.mipmap.error_option_d;
                    }
                    ((ImageView) v.findViewById(R.id.img_v_option_d)).setImageResource(optionDImgResId);
                    textResId = R.id.text_v_option_d_desc;
                    break;
                case 4:
                    int optionEImgResId = R.mipmap.correct_option_e;
                    if (!isCorrect) {
                        optionEImgResId = R.mipmap.error_option_e;
                    }
                    ((ImageView) v.findViewById(R.id.img_v_option_e)).setImageResource(optionEImgResId);
                    textResId = R.id.text_v_option_e_desc;
                    break;
                case 5:
                    int optionXImgResId = R.mipmap.correct_option_x;
                    if (!isCorrect) {
                        optionXImgResId = R.mipmap.error_option_x;
                    }
                    ((ImageView) v.findViewById(R.id.img_v_option_x)).setImageResource(optionXImgResId);
                    return;
                default:
                    return;
            }
            ((TextView) v.findViewById(textResId)).setTextColor(optionColor);
        }
    }

    /**
     * Does nothing for an empty answer. Otherwise every letter of correctOption is marked correct,
     * then each picked letter absent from correctOption is marked wrong: correct "AC" with picks
     * "AB" marks A and C correct and B wrong, and A is not repainted.
     */
    public final void showAnswerState(View v) {
        if (!this.answer.isEmpty()) {
            Object obj;
            int i = 0;
            for (char c : this.answer.correctOption.toCharArray()) {
                setOptionColor(String.valueOf(c), true, v);
            }
            char[] chars = this.answer.myOption.toCharArray();
            int length = chars.length;
            while (i < length) {
                char cc = chars[i];
                // obj serves only as a flag: null means the picked letter is among the correct
                // ones.
                if (this.answer.correctOption.contains(String.valueOf(cc))) {
                    obj = null;
                } else {
                    obj = 1;
                }
                if (obj != null) {
                    setOptionColor(String.valueOf(cc), false, v);
                }
                i++;
            }
            // NSingle answers come from the spinner, so whole-string equality of myOption and
            // correctOption chooses the flag passed on.
            if (this.answer.questionTypeCode.equals("NSingle")) {
                if (this.answer.myOption.equals(this.answer.correctOption)) {
                    setOptionColor("", true, v);
                } else {
                    setOptionColor("", false, v);
                }
            }
        }
    }

    /**
     * chooseOption passes the parent of the clicked row's parent, instantiateItem the page root;
     * the three sections are found beneath that view.
     */
    public void showResultPanels(View v) {
        v.findViewById(R.id.r_layout_answer).setVisibility(View.VISIBLE);
        v.findViewById(R.id.r_layout_analysis).setVisibility(View.VISIBLE);
        v.findViewById(R.id.r_layout_note).setVisibility(View.VISIBLE);
    }

    public final SpannableString highlightText(TextView tv, String text, String startKeyword, String endKeyword) {
        // Null or empty text yields an empty span string, so setText always gets a non-null value.
        if (text == null || text.equals("")) {
            return new SpannableString("");
        }
        String replaced = text.replace("", "\r\n");
        SpannableString ss = new SpannableString(replaced);
        // Each match is the text between the start and end markers; prefixed with
        // ExamConfig.keyPrefix it serves both as the drawable to load and as the span's videoUrl.
        List<SearchStrResultModel> resultList = new KeywordMatcher().search(replaced, startKeyword, endKeyword);
        for (int i = 0; i < resultList.size(); i++) {
            String url = ExamConfig.keyPrefix + resultList.get(i).getResult();
            ImageZoomDialog imageZoomDialog = new ImageZoomDialog(new EmojiDrawableLoader(tv, this.context, 0).load(url));
            imageZoomDialog.videoUrl = url;
            imageZoomDialog.context = this.context;
            imageZoomDialog.container = this.videoLayer;
            imageZoomDialog.videoView = this.videoView;
            imageZoomDialog.mediaController = this.mediaController;
            // The span runs from the start of the left marker to the end of the right one, so the
            // markers are covered too; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out
            // of the span.
            ss.setSpan(imageZoomDialog, resultList.get(i).getRangeFlagL().getStart(), resultList.get(i).getRangeFlagR().getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // One movement instance is created lazily and shared by all text views; setting it makes
        // the text view route touches through TextLinkMovement.
        if (TextLinkMovement.instance == null) {
            TextLinkMovement.instance = new TextLinkMovement();
        }
        tv.setMovementMethod(TextLinkMovement.instance);
        return ss;
    }

    /**
     * Pre-fills the entry box with the saved note for questions[position], or an empty string when
     * none exists, and closes the helper before the dialog opens. Saving happens later through
     * SaveNoteDialogListener, which receives the entry view; the negative button has no listener
     * and just closes the dialog.
     */
    public void editNote(View v) {
        NoteCoreData noteCoreData = new NoteCoreData(this.context);
        QuestionModel question = this.questions.get(this.position);
        List<NoteModel> noteList = noteCoreData.queryNotes("select * from Note where " + ExamConfig.examWhereClause
                + " And s4_QuestionId=" + question.s1_Id);
        String oldContent = "";
        if (noteList.size() > 0) {
            oldContent = noteList.get(0).getS7_Content();
        }
        noteCoreData.close();
        final View entryView = LayoutInflater.from(this.context).inflate(R.layout.act_entry, null);
        ((EditText) entryView.findViewById(R.id.edit_text_entry)).setText(oldContent);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("").setIcon(R.mipmap.edit_icon).setView(entryView);
        builder.setPositiveButton("", new SaveNoteDialogListener(this, entryView));
        builder.setNegativeButton("", null);
        builder.show();
    }

    /**
     * Same flow as editNote against the Reply table, with SaveReplyDialogListener handling the
     * positive button.
     */
    public void editReply(View v) {
        ReplyCoreData replyCoreData = new ReplyCoreData(this.context);
        QuestionModel question = this.questions.get(this.position);
        List<ReplyModel> replyList = replyCoreData.queryReplies("select * from Reply where " + ExamConfig.examWhereClause
                + " And s4_QuestionId=" + question.s1_Id);
        String oldContent = "";
        if (replyList.size() > 0) {
            oldContent = replyList.get(0).getS7_Content();
        }
        // The helper is released by closing its database field directly and clearing it.
        SQLiteDatabase db = replyCoreData.database;
        if (db != null) {
            db.close();
            replyCoreData.database = null;
        }
        final View entryView = LayoutInflater.from(this.context).inflate(R.layout.act_entry, null);
        ((EditText) entryView.findViewById(R.id.edit_text_entry)).setText(oldContent);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("").setIcon(R.mipmap.edit_icon).setView(entryView);
        builder.setPositiveButton("", new SaveReplyDialogListener(this, entryView));
        builder.setNegativeButton("", null);
        builder.show();
    }

    /**
     * Upserts the note for questions[position] under ExamConfig.currentExam, which must be set. An
     * existing row gets only s7_Content updated; otherwise an empty model is logged and not
     * written; otherwise a new row is inserted.
     */
    public final void saveNote(String content) {
        NoteCoreData noteCoreData = new NoteCoreData(this.context);
        QuestionModel question = this.questions.get(this.position);
        NoteModel m = new NoteModel();
        ExamModel exam = ExamConfig.currentExam;
        m.s2_ExamCode = exam.s2_ExamCode;
        m.s3_SubExamCode = exam.s3_SubExamCode;
        m.s4_QuestionId = question.s1_Id;
        m.s7_Content = content;
        // The query result is only counted, to choose between update and insert.
        if (noteCoreData.queryNotes("select * from Note where " + ExamConfig.examWhereClause
                + " And s4_QuestionId=" + question.s1_Id).size() > 0) {
            ContentValues values = new ContentValues();
            values.put("s7_Content", content);
            String where = ExamConfig.examWhereClause + " And s4_QuestionId = ?";
            String[] whereArgs = {String.valueOf(question.s1_Id)};
            try {
                // Database errors are printed and not thrown, so the caller gets no sign that the
                // write failed.
                noteCoreData.database.update("Note", values, where, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (m.isEmpty()) {
            Log.e("NoteCoreData", "");
        } else {
            ContentValues values = new ContentValues();
            values.put("s2_ExamCode", m.s2_ExamCode);
            values.put("s3_SubExamCode", m.s3_SubExamCode);
            values.put("s4_QuestionId", Integer.valueOf(m.s4_QuestionId));
            // s5_CreateDate and s6_HasPracticed are not set in this method, so they carry whatever
            // NoteModel holds by default.
            values.put("s5_CreateDate", m.s5_CreateDate);
            values.put("s6_HasPracticed", Integer.valueOf(m.s6_HasPracticed));
            values.put("s7_Content", m.s7_Content);
            try {
                noteCoreData.database.insert("Note", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The insert log line is written only when ExamConfig.logEnabled is set.
            if (ExamConfig.logEnabled) {
                Log.i("NoteCoreData",
                        "=====\u63d2\u5165\u4e00\u6761\u6570\u636e\u5230Note\u8868:" + m.toString());
            }
        }
        noteCoreData.close();
    }

    /**
     * Same upsert as saveNote against the Reply table, using ReplyModel and finally closing the
     * database field instead of calling close on the helper.
     */
    public final void saveReply(String content) {
        ReplyCoreData replyCoreData = new ReplyCoreData(this.context);
        QuestionModel question = this.questions.get(this.position);
        ReplyModel m = new ReplyModel();
        ExamModel exam = ExamConfig.currentExam;
        m.s2_ExamCode = exam.s2_ExamCode;
        m.s3_SubExamCode = exam.s3_SubExamCode;
        m.s4_QuestionId = question.s1_Id;
        m.s7_Content = content;
        if (replyCoreData.queryReplies("select * from Reply where " + ExamConfig.examWhereClause
                + " And s4_QuestionId=" + question.s1_Id).size() > 0) {
            ContentValues values = new ContentValues();
            values.put("s7_Content", content);
            String where = ExamConfig.examWhereClause + " And s4_QuestionId = ?";
            String[] whereArgs = {String.valueOf(question.s1_Id)};
            try {
                replyCoreData.database.update("Reply", values, where, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (m.isEmpty()) {
            Log.e("ReplyCoreData", "");
        } else {
            ContentValues values = new ContentValues();
            values.put("s2_ExamCode", m.s2_ExamCode);
            values.put("s3_SubExamCode", m.s3_SubExamCode);
            values.put("s4_QuestionId", Integer.valueOf(m.s4_QuestionId));
            values.put("s5_CreateDate", m.s5_CreateDate);
            values.put("s6_HasPracticed", Integer.valueOf(m.s6_HasPracticed));
            values.put("s7_Content", m.s7_Content);
            try {
                replyCoreData.database.insert("Reply", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ExamConfig.logEnabled) {
                Log.i("ReplyCoreData",
                        "=====\u63d2\u5165\u4e00\u6761\u6570\u636e\u5230Reply\u8868:" + m.toString());
            }
        }
        // Runs after both the update and insert branches, so the connection is released either
        // way.
        SQLiteDatabase db = replyCoreData.database;
        if (db != null) {
            db.close();
            replyCoreData.database = null;
        }
    }

    /**
     * Handles a tap on an option row or its text: adds the tapped letter to the current answer
     * and, once the pick is complete for the question type, saves, records and reveals the result.
     */
    public static void chooseOption(PracticePagerAdapter adapter, View v) {
        QuestionModel question = adapter.questions.get(adapter.position);
        // Expects the clicked view two levels below a container that holds the my-answer text, as
        // in the page layout.
        TextView myAnswerOptionTextView = (TextView) ((View) v.getParent().getParent()).findViewById(R.id.text_v_my_answer_option);
        String myOption = String.valueOf(myAnswerOptionTextView.getText());
        // When the in-progress answer has no picks but the page already shows one, the activity is
        // asked to remove the in-progress answer and the shown value is taken over, so the checks
        // below treat the page as answered.
        if (adapter.answer.myOption.trim().length() == 0 && myOption.trim().length() > 0) {
            ((DoQuestAct) adapter.context).removeAnswer(adapter.answer);
            adapter.answer.myOption = myOption;
        }
        // Example: a Multiple question with correct "ABD" and shown "AB" gives 3 against 2, so
        // none of the branches below matches and taps are still taken.
        adapter.correctLength = question.s18_CorrectOption.length();
        // the question is already fully answered for its type: ignore further clicks
        if (question.s8_QuestionTypeCode.equals("Single") && !myOption.equals("")) {
        } else if (question.s8_QuestionTypeCode.equals("FiveSingle") && !myOption.equals("")) {
        } else if (question.s8_QuestionTypeCode.equals("NSingle") && !myOption.equals("")) {
        } else if (question.s8_QuestionTypeCode.equals("Judge") && !myOption.equals("")) {
        } else if (question.s8_QuestionTypeCode.equals("Multiple") && adapter.correctLength == myOption.trim().length()) {
        } else if (question.s8_QuestionTypeCode.equals("FiveMultiple") && adapter.correctLength == myOption.trim().length()) {
        } else if (question.s8_QuestionTypeCode.equals("Indefinite") && adapter.correctLength == myOption.trim().length()) {
        } else if (question.s8_QuestionTypeCode.equals("FiveIndefinite") && adapter.correctLength == myOption.trim().length()) {
        } else {
            // The tapped view's tag holds the option letter that is appended.
            String optionDesc = v.getTag().toString();
            if (optionDesc != null && !optionDesc.equals("")) {
                v.setBackgroundColor(Color.LTGRAY);
                // A letter already picked is skipped, so tapping B twice adds it once.
                if (!adapter.answer.myOption.contains(optionDesc)) {
                    if (question.s8_QuestionTypeCode.equals("NSingle")) {
                        // For NSingle the spinner's selected text replaces the tapped letter.
                        optionDesc = ((Spinner) ((View) v.getParent()).findViewById(R.id.spinner_option_x_desc)).getSelectedItem().toString();
                    }
                    adapter.answer.myOption = adapter.answer.myOption + optionDesc;
                    adapter.answer.endTime = DateUtil.currentDateTime();
                    // Single-pick types (Single, FiveSingle, NSingle, Judge) finish on the first
                    // pick; the multi-pick types finish when the trimmed pick length reaches
                    // correctLength, e.g. the third letter for a correct "ACD".
                    if (question.s8_QuestionTypeCode.equals("Single") || question.s8_QuestionTypeCode.equals("FiveSingle") || question.s8_QuestionTypeCode.equals("NSingle") || question.s8_QuestionTypeCode.equals("Judge") || (question.s8_QuestionTypeCode.equals("Multiple") && adapter.correctLength == adapter.answer.myOption.trim().length()) || ((question.s8_QuestionTypeCode.equals("FiveMultiple") && adapter.correctLength == adapter.answer.myOption.trim().length()) || ((question.s8_QuestionTypeCode.equals("Indefinite") && adapter.correctLength == adapter.answer.myOption.trim().length()) || (question.s8_QuestionTypeCode.equals("FiveIndefinite") && adapter.correctLength == adapter.answer.myOption.trim().length())))) {
                        ((DoQuestAct) adapter.context).saveAnswer(adapter.answer);
                        // saveWrongQuestion runs only when myOption differs from correctOption;
                        // saveAnswer and recordAnswer run for every completed pick.
                        if (!adapter.answer.myOption.equals(adapter.answer.correctOption)) {
                            ((DoQuestAct) adapter.context).saveWrongQuestion(adapter.answer);
                        }
                        ((DoQuestAct) adapter.context).recordAnswer(adapter.answer, adapter.position);
                        // The answer is saved before it is displayed, so the shown text matches
                        // what the activity stored.
                        adapter.showMyOption((View) v.getParent().getParent());
                        View currQAView = (View) v.getParent();
                        // Quiz mode asks the activity to move on and marks the options; practice
                        // mode tells the activity the page was checked, marks the options and
                        // opens the result panels.
                        if (adapter.mode.equals("QuizMode")) {
                            ((DoQuestAct) adapter.context).moveNext(adapter.position, "Left");
                            adapter.showAnswerState(currQAView);
                        } else if (adapter.mode.equals("PracticeMode")) {
                            ((DoQuestAct) adapter.context).onPageChecked(adapter.position);
                            adapter.showAnswerState(currQAView);
                            // The result panels are searched under the parent of the row's parent.
                            adapter.showResultPanels((View) currQAView.getParent());
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public final View findCachedView(HashMap<Integer, View> viewCache, int position) {
        // A null map or a position with no entry both give null.
        if (viewCache == null) {
            return null;
        }
        return viewCache.get(Integer.valueOf(position));
    }

    @Override
    public void notifyDataSetChanged() {
        // Only defers to the PagerAdapter implementation.
        super.notifyDataSetChanged();
    }

    // drop the cached pages so they are built again from the grown question list
    public void release() {
        // The cache is cleared before notifying, so findCachedView returns null for any position
        // until instantiateItem stores that page again.
        viewCache.clear();
        notifyDataSetChanged();
    }
}
