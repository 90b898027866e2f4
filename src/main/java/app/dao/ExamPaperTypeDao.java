/*
 * Reads and writes the ExamPaperType table: it runs caller-supplied delete statements, bulk-loads
 * rows from a header-plus-rows string table in one transaction, and resolves a paper type code to
 * its name. Instances either own a connection opened through DatabaseHelper or borrow one from the
 * caller, and close releases only an owned connection.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import com.selsavik.wisdom.models.tbmodel.ExamPaperTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:试卷类型数据访问类
 */
public class ExamPaperTypeDao {
    public SQLiteDatabase db;
    public DatabaseHelper dbHelper;

    public ExamPaperTypeDao(Context context) {
        this.dbHelper = new DatabaseHelper(context);
        this.db = this.dbHelper.getReadableDatabase();
    }

    public ExamPaperTypeDao(SQLiteDatabase db) {
        this.db = db;
    }

    /**
     * Returns without closing when dbHelper is null, that is when the database came from the
     * caller, who keeps ownership of it.
     */
    public void close() {
        if (this.dbHelper == null)
            return;
        if (this.db != null) {
            this.db.close();
            this.db = null;
        }
    }

    /**
     * A failure in execSQL is printed and swallowed. Logging happens only when
     * ExamConfig.logEnabled is set.
     */
    public void deleteRecords(String sql) {
        try {
            this.db.execSQL(sql);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        if (ExamConfig.logEnabled)
            Log.i("ExamPaperTypeCoreData", "=====删除数据:" + sql);

    }

    /**
     * listdata[0] names the columns, later entries hold values, and index 0 of each array is
     * ignored. For example, header {x, s2_ExamCode, s4_typeCode} with rows {x, A, T1} and {x, A,
     * T2} runs INSERT INTO ExamPaperType ( s2_ExamCode,s4_typeCode ) VALUES(?,?) twice. Returns
     * false for fewer than two entries, else true.
     */
    public boolean insertBatch(List<String[]> listdata) {
        boolean result = false;
        StringBuffer sb = new StringBuffer();
        StringBuffer sb1 = new StringBuffer();
        if (listdata.size() < 2)
            return result;
        sb.append(" INSERT INTO ExamPaperType ( ");
        for (int i = 1; i < listdata.get(0).length; i++) {
            if (i != 1) {
                sb.append(",");
                sb1.append(",");
            }
            sb.append(listdata.get(0)[i]);
            sb1.append("?");
        }
        sb.append(" ) ");
        sb.append(" VALUES(");
        sb.append(sb1);
        sb.append(")");
        //开始执行事务
        db.beginTransaction();
        for (int i = 1; i < listdata.size(); i++) {
            List list = new ArrayList();
            for (int j = 1; j < listdata.get(i).length; j++) {
                list.add(listdata.get(i)[j]);
            }
            // A failing row is printed and skipped; the transaction is still committed with the
            // rows that succeeded.
            try {
                db.execSQL(sb.toString(), list.toArray());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        if (ExamConfig.logEnabled)
            Log.i("ExamPaperTypeCoreData", "=====初始化。批量插入数据");

        return !result;
    }

    //根据typecode 查询typename
    public String getPaperTypeName(String typeCode) {
        // typeCode is passed as a bind argument, while ExamConfig.examCodeFilter is appended as
        // raw SQL and must form a complete condition after where. Only the four selected columns
        // are mapped, and the first matching row's s5_typeName is returned; an empty code, no
        // match or a query failure all yield an empty string.
        if (typeCode.equals(""))
            return "";
        String sql = "select s1_Id,s2_ExamCode,s4_typeCode,s5_typeName from ExamPaperType where ";
        sql = sql + ExamConfig.examCodeFilter;
        sql = sql + " AND s4_typeCode=? ";
        List<ExamPaperTypeModel> models = new ArrayList<ExamPaperTypeModel>();
        try {
            Cursor curse = this.db.rawQuery(sql, new String[]{typeCode});
            while (curse.moveToNext()) {
                ExamPaperTypeModel model = new ExamPaperTypeModel();
                model.setS1_Id(curse.getInt(curse.getColumnIndex("s1_Id")));
                model.setS2_ExamCode(curse.getString(curse.getColumnIndex("s2_ExamCode")));
                model.setS4_typeCode(curse.getString(curse.getColumnIndex("s4_typeCode")));
                model.setS5_typeName(curse.getString(curse.getColumnIndex("s5_typeName")));
                models.add(model);
            }
            curse.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (models.size() > 0)
            return models.get(0).s5_typeName;
        else
            return "";
    }

}
