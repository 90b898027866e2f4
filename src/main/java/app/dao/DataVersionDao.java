/*
 * Reads and writes DataVersion rows through a SQLite handle that is either opened here from a
 * Context or borrowed, and close leaves a borrowed one open. insertBatch builds one parameterized
 * INSERT from a header row and runs the data rows in a single transaction. queryList maps a
 * caller's SELECT into DataVersionModel objects, and queryFirst returns the first of them.
 * executeSql and executeQuietly both swallow errors; only executeSql writes a log line.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selsavik.wisdom.models.tbmodel.DataVersionModel;

import app.config.ExamConfig;
import app.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class DataVersionDao {
    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;

    public DataVersionDao(Context context){
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getReadableDatabase();
    }

    public DataVersionDao(SQLiteDatabase db){
        database = db;
    }

    public void close(){
        if(dbHelper==null) return;

        if(database!=null){
            database.close();
            database = null;
        }
    }
    public void executeSql(String str_sql){
        try {
            database.execSQL(str_sql);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(ExamConfig.logEnabled){
            Log.i("DataVersionCoreData","=====删除数据"+str_sql );
        }

    }
    //初始化。批量插入数据
    public boolean insertBatch(List<String[]> lstQuestions){
        StringBuffer sqlInsert = new StringBuffer();
        StringBuffer sqlValues = new StringBuffer();
        if(lstQuestions.size()<2)
            return false;
        sqlInsert.append(" INSERT INTO DataVersion ( ");
        for(int i= 0;i<lstQuestions.get(0).length;i++){
            if(i!=0){
                sqlInsert.append(",");
                sqlValues.append(",");
            }
            sqlInsert.append(lstQuestions.get(0)[i]);
            sqlValues.append("?");
        }
        sqlInsert.append(" ) ");
        sqlInsert.append(" VALUES(");
        sqlInsert.append(sqlValues);
        sqlInsert.append(")");
        database.beginTransaction();
        for(int i= 1;i<lstQuestions.size();i++){
            List<Object> para = new ArrayList<Object>();
            for(int j =0;j<lstQuestions.get(i).length;j++)
            {
                para.add(lstQuestions.get(i)[j]);
            }
            // A failing row is printed and skipped, and the rest still commit because
            // setTransactionSuccessful is always reached.
            try{
                database.execSQL(sqlInsert.toString(),para.toArray());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        database.setTransactionSuccessful();
        database.endTransaction();

        if(ExamConfig.logEnabled){
            Log.i("DataVersionCoreData","=====初始化。批量插入数据" );
        }
        return true;
    }

    /**
     * Never returns null. When nothing matches, or the query fails, it returns a new
     * DataVersionModel with default field values. It runs the whole query even though only the
     * first row is used.
     */
    public DataVersionModel queryFirst(String sqlSelect)
    {
        List<DataVersionModel>lstDataVersions=new ArrayList<DataVersionModel>();

        lstDataVersions =queryList(sqlSelect);

        if(lstDataVersions.size()>0){
            return lstDataVersions.get(0);
        }else{
            return new DataVersionModel();
        }
    }

    /**
     * The SELECT must return the seven columns read below. If an exception occurs, the rows mapped
     * before it are returned.
     */
    public List<DataVersionModel> queryList(String sqlSelect)
    {
        List<DataVersionModel>lstDataVersions=new ArrayList<DataVersionModel>();
        try {
            Cursor cursor = database.rawQuery(sqlSelect, null);
            while(cursor.moveToNext()) {
                DataVersionModel dataVersion = new DataVersionModel();
                dataVersion.setDataFlag(cursor.getString(cursor.getColumnIndex("DataFlag")));
                dataVersion.setDataFile(cursor.getString(cursor.getColumnIndex("dataFile")));
                dataVersion.setDataSequence(cursor.getInt(cursor.getColumnIndex("DataSequence")));

                dataVersion.setS2_ExamCode(cursor.getString(cursor.getColumnIndex("s2_ExamCode")));
                dataVersion.setS3_SubExamCode(cursor.getString(cursor.getColumnIndex("s3_SubExamCode")));
                dataVersion.setS4_ExamPeriod(cursor.getString(cursor.getColumnIndex("s4_ExamPeriod")));
                dataVersion.setS5_ExamPaperTypeCode(cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode")));

                lstDataVersions.add(dataVersion);
            }
            cursor.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return lstDataVersions;
    }

    /**
     * Same as executeSql but without the log line.
     */
    public void executeQuietly(String str_sql){
        try {
            database.execSQL(str_sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
