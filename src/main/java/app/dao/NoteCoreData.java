/*
 * Reads the note table through caller-written SQL, either as full NoteModel rows or as just the
 * question ids, and runs delete statements on the same database. The database comes from
 * DatabaseHelper or from the caller, and close releases it and clears the field. Failures are
 * printed and swallowed, so each query returns whatever it had built so far.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.NoteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记 数据库操作类(底层)<br>
 * 这是一个公共的方法类,使用者自行组织SQL语句和返回值
 */
public class NoteCoreData {

    public DatabaseHelper helper;
    public SQLiteDatabase database;

    public NoteCoreData(Context context) {
        helper = new DatabaseHelper(context);
        database = helper.getReadableDatabase();// 获取数据库
    }

    public NoteCoreData(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * 删除，使用SQL，业务逻辑封装到逻辑层去。
     *
     * @param sql
     */
    public void deleteBySql(String sql) {
        try {
            database.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ExamConfig.logEnabled) {
            Log.i("NoteCoreData", "=====删除数据" + sql);
        }
    }

    /**
     * 查询，使用SQL，业务逻辑封装到逻辑层去。
     *
     * @param sql
     * @return
     */
    public List<NoteModel> queryNotes(String sql) {
        List<NoteModel> noteModels = new ArrayList<NoteModel>();
        NoteModel noteModel = null;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            // Seven columns are read by name per row; a read that throws ends the loop and leaves
            // the list with the rows already added.
            while (cursor.moveToNext()) {
                noteModel = new NoteModel();
                noteModel.setS1_Id(cursor.getInt(cursor.getColumnIndex("s1_Id")));
                noteModel.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                noteModel.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                noteModel.setS4_QuestionId(cursor.getInt(cursor.getColumnIndex("s4_QuestionId")));
                noteModel.setS5_CreateDate(cursor.getString(cursor.getColumnIndex("s5_CreateDate")));
                noteModel.setS6_HasPracticed(cursor.getInt(cursor.getColumnIndex("s6_HasPracticed")));
                noteModel.setS7_Content(cursor.getString(cursor.getColumnIndex("s7_Content")));

                noteModels.add(noteModel);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return noteModels;
    }

    /**
     * 根据条件，查询题目ID
     *
     * @param sql
     * @return 查询失败时为只含一个0的数组
     */
    public int[] queryQuestionIds(String sql) {
        // Starts as {0}, so a failed rawQuery returns a one-element array holding 0.
        int[] questIds = new int[1];
        int i = 0;
        questIds[0] = 0;
        try {
            Cursor cursor = database.rawQuery(sql, null);
            // Resized to the cursor's row count, so an empty result returns a zero-length array,
            // not {0}; if a read throws mid-loop, later slots keep 0, e.g. 3 rows failing on the
            // second give {id1, 0, 0}.
            questIds = new int[cursor.getCount()];
            while (cursor.moveToNext()) {
                // Only s4_QuestionId is read, so the SQL must select a column under that name.
                questIds[i] = cursor.getInt(cursor.getColumnIndex("s4_QuestionId"));
                i++;
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return questIds;
    }
}
