/*
 * Rebuilds the exam content tables and the DataVersion table of one SQLite database for
 * ExamConfig.examType plus each exam in ExamConfig.currentExams. refreshExamData builds an OR
 * filter on s2_ExamCode and reads the matching DataVersion rows. If any rows match, it clears
 * every exam-scoped table under that filter, then passes each row to importData. importData reads
 * archive entries and batch-inserts them into the table chosen by the row's data flag.
 * refreshVersions rewrites the DataVersion rows from the init data file, and refreshExamData only
 * imports what DataVersion holds when it runs.
 */
package app.clean;

import android.database.sqlite.SQLiteDatabase;

import app.config.ExamConfig;
import app.dao.CatalogDao;
import app.dao.CollectDao;
import app.dao.CombinedPaperDao;
import app.dao.DataVersionDao;
import app.dao.ExamDao;
import app.dao.ExamPaperTypeDao;
import app.dao.FreqQuestionDao;
import app.dao.InfoDao;
import app.dao.LogQuestionCoreData;
import app.dao.LogTopicCoreData;
import app.dao.NoteCoreData;
import app.dao.QuestionCoreData;
import app.dao.ReplyCoreData;
import app.dao.UserInfoCoreData;
import app.dao.WrongQuestionDb;
import app.io.ArchiveReader;

import com.selsavik.wisdom.models.tbmodel.DataVersionModel;
import com.selsavik.wisdom.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the exam data tables and the DataVersion table of the current exams
 * from the data archive files.
 */
public class ExamDataManager {
    /**
     * Shared handle that every DAO below is built on, so all reads, deletes and inserts go to this
     * one database.
     */
    public SQLiteDatabase db;
    public DataVersionDao versionDao;
    public UserInfoCoreData userInfoDao;
    /**
     * Reads a named archive file into rows of string fields, which the DAOs insert as batches.
     */
    public ArchiveReader archiveReader;

    public QuestionCoreData questionDao;
    public InfoDao infoDao;
    public CatalogDao catalogDao;
    public ExamPaperTypeDao paperTypeDao;
    public ExamDao examDao;
    public CombinedPaperDao combinedPaperDao;
    public CollectDao collectDao;
    public WrongQuestionDb wrongQuestionDao;
    public ReplyCoreData replyDao;
    public NoteCoreData noteDao;
    public FreqQuestionDao freqQuestionDao;
    public LogQuestionCoreData logQuestionDao;
    public LogTopicCoreData logTopicDao;

    /**
     * Constructor for ExamDataManager, initializes the database and DAOs.
     *
     * @param db The SQLiteDatabase instance to be used for operations.
     */
    public ExamDataManager(SQLiteDatabase db){
        // Each DAO gets the same db, so nothing here opens or closes a separate connection.
        archiveReader = new ArchiveReader();
        this.db = db;
        userInfoDao = new UserInfoCoreData(db);
        versionDao = new DataVersionDao(db);
        questionDao = new QuestionCoreData(db);
        infoDao = new InfoDao(db);
        catalogDao = new CatalogDao(db);
        paperTypeDao = new ExamPaperTypeDao(db);
        examDao = new ExamDao(db);
        combinedPaperDao = new CombinedPaperDao(db);
        collectDao = new CollectDao(db);
        wrongQuestionDao = new WrongQuestionDb(db);
        replyDao = new ReplyCoreData(db);
        noteDao = new NoteCoreData(db);
        freqQuestionDao = new FreqQuestionDao(db);
        logQuestionDao = new LogQuestionCoreData(db);
        logTopicDao = new LogTopicCoreData(db);
    }

    /**
     * Refreshes the exam data based on the current exam codes. This method
     * deletes old records from various DAOs according to the specified
     * exam criteria and imports new data based on the DataVersion records.
     */
    public void refreshExamData(){
        // The filter always starts with examType, then adds one OR clause per current exam; with
        // examType A and current exams B and C it reads s2_ExamCode='A' or s2_ExamCode='B' or
        // s2_ExamCode='C'. With no current exams it matches only examType.
        StringBuilder stringBuilder = new StringBuilder(" s2_ExamCode='");

        stringBuilder.append(ExamConfig.examType).append("'");

        for(int k = 0; k < ExamConfig.currentExams.length; k++){
            ExamModel examInfo = ExamConfig.currentExams[k];
            stringBuilder.append(" or s2_ExamCode='").append(examInfo.s2_ExamCode).append("'");
        }
        String examFilter = stringBuilder.toString();

        StringBuilder sqlQueryBuilder = new StringBuilder("select * from DataVersion where ");
        sqlQueryBuilder.append(examFilter);
        String sqlQuery = sqlQueryBuilder.toString();

        // delete old records at first and then write new records
        List<DataVersionModel> versions = versionDao.queryList(sqlQuery);
        // Deletion runs only when at least one version row exists, so with none the old rows stay
        // and nothing is imported. The delete also clears Collect, WrongQuestion, Reply, Note,
        // FreqQuestion, LogQuestion and LogTopic rows for these exams, not only the archive-fed
        // tables.
        if(versions.size() > 0){
            paperTypeDao.deleteRecords("delete from ExamPaperType where " + examFilter);
            examDao.deleteRecords("delete from Exam where " + examFilter);
            infoDao.deleteRecords("delete from Info where " + examFilter);
            catalogDao.executeSql("delete from Catalog where " + examFilter);
            questionDao.deleteBySql("delete from Question where " + examFilter);
            combinedPaperDao.executeSql("delete from CombinedPaper where " + examFilter);
            collectDao.executeSql("delete from Collect where " + examFilter);
            wrongQuestionDao.execute("delete from WrongQuestion where " + examFilter);
            replyDao.deleteBySql("delete from Reply where " + examFilter);
            noteDao.deleteBySql("delete from Note where " + examFilter);
            freqQuestionDao.deleteRecords("delete from FreqQuestion where " + examFilter);
            logQuestionDao.deleteBySql("delete from LogQuestion where " + examFilter);
            logTopicDao.deleteBySql("delete from LogTopic where " + examFilter);
        }

        // Rows are imported in query order, and the boolean from importData is not checked, so an
        // empty model is skipped silently.
        for(int i = 0; i < versions.size(); i++){
            DataVersionModel model = versions.get(i);
            importData(model);
        }
    }

    /**
     * Imports data from the specified DataVersionModel based on the type of data.
     *
     * @param model DataVersionModel containing information about the data to import.
     * @return false if the model is empty, true otherwise.
     */
    public final boolean importData(DataVersionModel model){
        // The empty list is replaced in every branch that reads data, so it only stands as the
        // starting value.
        List<String[]> dataList = new ArrayList<>();
        if(model.isEmpty()){
            return false;
        }

        // A sequence of 0 counts as a handled row with nothing to load: the method returns true
        // without reading any archive.
        if(model.getDataSequence() == 0){
            return true;
        }

        int dataType;
        String dataFlag = model.getDataFlag();
        // The string switch sends the four known flags to codes 0 to 3, and any other flag falls
        // through to the Question import.
        switch (dataFlag){
            case "ExamPaperType": dataType = 0; break;
            case "Exam": dataType = 1; break;
            case "Info": dataType = 2; break;
            case "Catalog": dataType = 3; break;
            default: dataType = -1; break;
        }

        switch (dataType){
            case 0:
                dataList = archiveReader.readEntries(ExamConfig.examRootName +
                    "/" + model.getDataFile());
                paperTypeDao.insertBatch(dataList);
                break;
            case 1:
                dataList = archiveReader.readEntries(ExamConfig.examRootName +
                    "/" + model.getDataFile());
                examDao.insertBatch(dataList);
                break;
            case 2:
                dataList = archiveReader.readEntries(ExamConfig.examRootName +
                    "/" + model.getDataFile());
                infoDao.insertBatch(dataList);
                break;
            case 3:
                dataList = archiveReader.readEntries(ExamConfig.examRootName +
                    "/" + model.getDataFile());
                catalogDao.insertBatch(dataList);
                break;
            default: // 默认为Question，按科目区分路径
                // The question archive path is examCode/subExamCode/dataFile, for example
                // X/Y/q.zip.
                StringBuilder strBuilder = new StringBuilder().append(model.s2_ExamCode);
                strBuilder.append("/").append(model.s3_SubExamCode)
                        .append("/").append(model.dataFile);
                String zipFile = strBuilder.toString();

                // The root name prefix is added only when more than one exam is current, so with a
                // single exam the path stays relative, as in X/Y/q.zip.
                if(ExamConfig.currentExams.length > 1){
                    zipFile = ExamConfig.examRootName + "/" + zipFile;
                }
                dataList = archiveReader.readEntries(zipFile);
                questionDao.insertQuestions(dataList);
        }

        return true;
    }

    /**
     * Refreshes the version data in the DataVersion table by removing old records
     * and inserting new version information based on the current exam.
     */
    public void refreshVersions(){
        // Replaces the DAO made in the constructor with a new one on the same db.
        versionDao = new DataVersionDao(db);

        StringBuilder stringBuilder = new StringBuilder(" s2_ExamCode='");

        stringBuilder.append(ExamConfig.examType).append("'");

        for(int k = 0; k < ExamConfig.currentExams.length; k++){
            ExamModel examInfo = ExamConfig.currentExams[k];
            stringBuilder.append(" or s2_ExamCode='");
            stringBuilder.append(examInfo.s2_ExamCode);
            stringBuilder.append("'");
        }
        String examFilter = stringBuilder.toString();

        // Each entry of the init data file becomes one DataVersion row for insertBatch.
        List<String[]> versions = archiveReader.readEntries(ExamConfig.examRootName +
                "/" + ExamConfig.initDataFileName);

        // delete old records at first and then write new records
        if(versions.size() > 0){
            StringBuilder sqlQueryBuilder = new StringBuilder("delete from DataVersion where ");
            sqlQueryBuilder.append(examFilter);
            String sqlQuery = sqlQueryBuilder.toString();
            versionDao.executeSql(sqlQuery);
        }

        // insertBatch is called even when the list is empty, and in that case it runs after no
        // delete.
        versionDao.insertBatch(versions);
    }
}
