package app.sync;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.config.ExamConfig;
import app.dao.CatalogDao;
import app.dao.DataVersionDao;
import app.dao.ExamDao;
import app.dao.ExamPaperTypeDao;
import app.dao.InfoDao;
import app.dao.QuestionCoreData;
import app.io.CsvReader;

import com.selsavik.wisdom.models.DataVersionServerModel;
import com.selsavik.wisdom.models.tbmodel.DataVersionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The DataVersionUpdater class is responsible for managing and updating data versions
 * between the local storage and the server version list.
 * 
 * This class handles the synchronization of data versions by comparing local versions
 * with those listed for the server, and applying necessary updates to ensure that
 * the local data is up-to-date.
 *
 * Key functionalities include:
 * - Retrieving local data versions and comparing them with server versions.
 * - Collecting updates based on version differences and applying them to the local database.
 * - Managing different types of data updates such as full replacements or appending changes.
 *
 * The class interacts with various DAO (Data Access Object) classes to perform database
 * operations and uses various models and configurations to facilitate data handling.
 */
public class DataVersionUpdater {
    /**
     * Queue filled by collectServerUpdates and worked through in order by applyServerUpdates.
     * collectServerUpdates only appends to it, so callers clear it between runs, as checkAndApply
     * does.
     */
    public List<DataVersionServerModel> serverVersions = new ArrayList<>();
    public Context context;
    public DataVersionDao versionDao;
    public QuestionCoreData questionDao;
    public InfoDao infoDao;
    public CatalogDao catalogDao;
    public ExamPaperTypeDao examPaperTypeDao;
    public ExamDao examDao;

    /**
     * Collects server versions by comparing them with local versions and retrieving
     * the appropriate updates based on app version and data sequence.
     *
     * @param versions a list of local DataVersionModel objects to compare against
     * @return true if updates are found, false otherwise
     */
    public final boolean collectServerUpdates(List<DataVersionModel> versions){
        String fileName = ExamConfig.keyPrefix + ExamConfig.dataVersionPath;
        CsvReader helper = new CsvReader();
        List<String[]> csvLines = helper.readRows(fileName);
        // This local list shadows the field. It holds every parsed row, while only the rows
        // selected below are copied into this.serverVersions.
        List<DataVersionServerModel> serverVersions = new ArrayList<>();
        if(csvLines != null && csvLines.size() != 0){
            // Starts at 1 to skip the header row. A row without exactly nine fields is still
            // added, with none of its fields set. A non-numeric sequence or app version throws
            // NumberFormatException.
            for(int j = 1; j < csvLines.size(); j++){
                String[] fields = csvLines.get(j);
                DataVersionServerModel model = new DataVersionServerModel();

                if(fields != null && fields.length == 9){
                    model.dataFlag = fields[0];
                    model.dataFile = fields[1];
                    model.dataSequence = Integer.parseInt(fields[2]);
                    model.MinAdaptAppVerNo = Integer.parseInt(fields[3]);
                    model.DataUpdateType = fields[4];
                    model.s2_ExamCode = fields[5];
                    model.s3_SubExamCode = fields[6];
                    model.s4_ExamPeriod = fields[7];
                    model.s5_ExamPaperTypeCode = fields[8];
                }
                serverVersions.add(model);
            }
        }
        // An empty or header-only file returns false and leaves the queue untouched.
        if(serverVersions.size() == 0){
            return false;
        }

        // If the package lookup fails this stays 0, so only rows whose MinAdaptAppVerNo is 0 or
        // less can qualify.
        int currentVerNo = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            currentVerNo = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int index = 0;
        int errorCount = 0;
        boolean hasUpdate = false;
        for(int  i = 0; i < versions.size(); i++){
            DataVersionModel curVerInfo = versions.get(i);

            // The && skips the increment unless the sequence is 0, so errorCount counts only
            // entries with sequence 0. With retryCount 3, the first three such entries are still
            // checked and every later one is skipped.
            if(curVerInfo.DataSequence == 0 && ++errorCount > ExamConfig.retryCount){
                continue;
            }
            List<DataVersionServerModel> updateLstPerTab = new ArrayList<>();
            for(int k = 0; k < serverVersions.size(); k++){
                DataVersionServerModel serVerInfo = serverVersions.get(k);
                if(curVerInfo.DataFlag.equals(serVerInfo.dataFlag)){
                    // Rows that require a newer app build than the installed one are ignored.
                    if(currentVerNo >= serVerInfo.MinAdaptAppVerNo){
                        if(curVerInfo.DataSequence < serVerInfo.dataSequence){
                            if(serVerInfo.DataUpdateType.equals("Append")){ //追加，全部都更新
                                updateLstPerTab.add(serVerInfo);
                            }
                            else if(serVerInfo.DataUpdateType.equals("Conver")){ //只更新最新的一个
                                updateLstPerTab = new ArrayList<>();
                                updateLstPerTab.add(serVerInfo);
                            }

                            // Set for any newer row, even one whose type is neither Append nor
                            // Conver and so was not queued.
                            hasUpdate = true;
                        }
                    }
                }
            }
            for(int m = 0; m < updateLstPerTab.size(); m++){
                // index runs across all local entries, so ExamConfig.dataVersion caps the whole
                // queue. With a cap of 2, a third selected row and all later ones are dropped.
                index++;
                if(index > ExamConfig.dataVersion){
                    break;
                }
                else{
                    DataVersionServerModel serVerInfo = updateLstPerTab.get(m);
                    this.serverVersions.add(serVerInfo);
                }
            }
        }
        return hasUpdate;
    }
    
    /**
     * Applies updates based on the server versions collected.
     * It handles both conversion and appending of data tables as required.
     *
     * @return true if any updates are applied, false otherwise
     */
    public final boolean applyServerUpdates(){
        // Overwritten for every entry; anyImported keeps whether any entry was applied.
        boolean hasImported = false;
        boolean anyImported = false;
        for(int index = 0; index < serverVersions.size(); index++){
            DataVersionServerModel serverModel = serverVersions.get(index);
            String dataUpdateType = serverModel.DataUpdateType;
            // Conver replaces the rows in scope. They are deleted only once the file has rows, so
            // a missing or empty file leaves the table as it was.
            if(dataUpdateType.equals("Conver")){
                String fileBaseName = ExamConfig.keyPrefix + ExamConfig.syncDataPath;
                StringBuilder fullPathBuilder = new StringBuilder(fileBaseName + "/");
                fullPathBuilder.append(serverModel.dataFile);
                String fileFullPath = fullPathBuilder.toString();
                CsvReader helper = new CsvReader();
                List<String[]> dataInfo = helper.readRows(fileFullPath);

                if(dataInfo == null || dataInfo.size() == 0){
                    hasImported = false;
                }
                else{
                    // Matches the configured exam filter plus rows of ExamConfig.examType. The
                    // Exam, Info and Catalog deletes use it.
                    StringBuilder sqlExamFilterBuilder = new StringBuilder().append(ExamConfig.examCodeFilter);
                    sqlExamFilterBuilder.append(" or s2_ExamCode='").append(ExamConfig.examType).append("'");
                    String sqlExamFilter = sqlExamFilterBuilder.toString();
                    String dataFlag = serverModel.dataFlag;
                    if(dataFlag.equals("ExamPaperType")){
                        // delete table ExamPaperType records of current exam
                        StringBuilder sqlWhere = new StringBuilder("delete from ExamPaperType where s2_ExamCode='");
                        // Unlike the other tables, only rows of the current exam are removed here.
                        sqlWhere.append(ExamConfig.currentExam.s2_ExamCode).append("'");
                        String sql = sqlWhere.toString();
                        examPaperTypeDao = new ExamPaperTypeDao(context);
                        examPaperTypeDao.deleteRecords(sql);
                        examPaperTypeDao.close();
                    }
                    else if(dataFlag.equals("Exam")){
                        String sql = "delete from Exam where " + sqlExamFilter;
                        examDao = new ExamDao(context);
                        examDao.deleteRecords(sql);
                        examDao.close();
                    }
                    else if(dataFlag.equals("Info")){
                        String sql = "delete from Info where " + sqlExamFilter;
                        infoDao = new InfoDao(context);
                        infoDao.deleteRecords(sql);
                        infoDao.close();
                    }
                    else if(dataFlag.equals("Catalog")) {
                        String sql = "delete from Catalog where " + sqlExamFilter;
                        catalogDao = new CatalogDao(context);
                        catalogDao.executeSql(sql);
                        catalogDao.close();
                    }
                    else{
                        // Any other flag is treated as question data. The delete is narrowed by
                        // sub-exam and, when given, by period and paper type, so an empty period
                        // or paper type removes every period or paper type of that sub-exam.
                        StringBuilder sqlWhereBuilder = new StringBuilder("delete from Question where ");
                        String sqlWhere = sqlWhereBuilder.append(ExamConfig.examCodeFilter).toString();

                        sqlWhereBuilder = new StringBuilder(sqlWhere);
                        sqlWhereBuilder.append(" AND s3_SubExamCode='")
                                .append(escapeSql(serverModel.s3_SubExamCode)).append("'");
                        sqlWhere = sqlWhereBuilder.toString();

                        String periodFilter = serverModel.s4_ExamPeriod;
                        if(periodFilter != null && periodFilter.length() > 0){
                            sqlWhereBuilder = new StringBuilder(sqlWhere);
                            sqlWhereBuilder.append(" AND s4_ExamPeriod='")
                                    .append(escapeSql(periodFilter)).append("'");
                            sqlWhere = sqlWhereBuilder.toString();
                        }
                        String paperTypeFilter = serverModel.s5_ExamPaperTypeCode;
                        if(paperTypeFilter != null && paperTypeFilter.length() > 0){
                            sqlWhereBuilder = new StringBuilder(sqlWhere);
                            sqlWhereBuilder.append(" AND s5_ExamPaperTypeCode='")
                                    .append(escapeSql(paperTypeFilter)).append("'");
                            sqlWhere = sqlWhereBuilder.toString();
                        }
                        questionDao = new QuestionCoreData(context);
                        questionDao.deleteBySql(sqlWhere);
                        questionDao.close();
                    }

                    // Runs after the delete. If the insert fails the old rows are already gone,
                    // but the version row below stays unchanged, so the same entry is selected
                    // again next time.
                    hasImported = applyTableData(serverModel, dataInfo);
                }

            }
            else if(dataUpdateType.equals("Append")){
                // 读入新插入数据，追加
                String fileBaseName = ExamConfig.keyPrefix + ExamConfig.syncDataPath;
                StringBuilder fullPathBuilder = new StringBuilder(fileBaseName + "/");
                fullPathBuilder.append(serverModel.dataFile);

                String fileFullPath = fullPathBuilder.toString();

                CsvReader helper = new CsvReader();
                List<String[]> dataInfo = helper.readRows(fileFullPath);

                if(dataInfo == null || dataInfo.size() == 0){
                    hasImported = false;
                }
                else{
                    hasImported = applyTableData(serverModel, dataInfo);
                }

            }

            // Only a successful import raises the local DataSequence to the server value. That is
            // what stops collectServerUpdates from selecting this row again.
            if(hasImported){
                anyImported = true;
                // update data version information in database
                StringBuilder sqlWhereBuilder = new StringBuilder().append(ExamConfig.examWhereClause);
                sqlWhereBuilder.append(" AND dataFlag='").append(escapeSql(serverModel.dataFlag)).append("'");
                String sqlWhere = sqlWhereBuilder.toString();

                // Narrowed by period and paper type in the same way as the question delete, but
                // not by sub-exam.
                String periodFilter = serverModel.s4_ExamPeriod;
                if(periodFilter != null && periodFilter.length() > 0){
                    sqlWhereBuilder = new StringBuilder(sqlWhere);
                    sqlWhereBuilder.append(" AND s4_ExamPeriod='")
                            .append(escapeSql(periodFilter)).append("'");
                    sqlWhere = sqlWhereBuilder.toString();
                }
                String paperTypeFilter = serverModel.s5_ExamPaperTypeCode;
                if(paperTypeFilter != null && paperTypeFilter.length() > 0){
                    sqlWhereBuilder = new StringBuilder(sqlWhere);
                    sqlWhereBuilder.append(" AND s5_ExamPaperTypeCode='")
                            .append(escapeSql(paperTypeFilter)).append("'");
                    sqlWhere = sqlWhereBuilder.toString();
                }

                versionDao = new DataVersionDao(context);

                StringBuilder stringBuilder = new StringBuilder("update DataVersion set DataSequence = ");
                stringBuilder.append(serverModel.dataSequence).append(" where ").append(sqlWhere);
                String sql = stringBuilder.toString();

                versionDao.executeQuietly(sql);
                versionDao.close();
            }
        }
        return anyImported;
    }

    /**
     * Escapes single quotes of a value placed inside a quoted SQL literal.
     */
    private static String escapeSql(String value){
        // Doubling quotes keeps the value inside its literal: it's becomes it''s. Null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Checks and applies updates for a given local version.
     *
     * @param version a DataVersionModel representing the local version to check
     * @return true if updates are applied, false otherwise
     */
    public boolean checkAndApply(DataVersionModel version){
        // Cleared first because collectServerUpdates only appends to the queue.
        serverVersions = new ArrayList<>();
        List<DataVersionModel> versions = new ArrayList<>();
        versions.add(version);
        boolean hasImported = collectServerUpdates(versions);
        // Applies only when a newer row was found. Otherwise it returns false without touching the
        // database.
        if(hasImported){
            hasImported = applyServerUpdates();
        }

        return hasImported;
    }
    
    /**
     * Constructor for DataVersionUpdater.
     *
     * @param context the application context
     */
    public DataVersionUpdater(Context context){
        this.context = context;
    }

    /**
     * Applies data from a list of CSV lines into the appropriate database table.
     *
     * @param serverModel the server model containing data to be applied
     * @param dataInfo a list of string arrays representing the CSV data
     * @return true if data is successfully applied, false otherwise
     */
    public final boolean applyTableData(DataVersionServerModel serverModel, List<String[]> dataInfo){
        boolean hasImported;
        String dataFlag = serverModel.dataFlag;

        // Flags other than these four go to the Question table. Each DAO is opened and closed
        // within this call.
        if(dataFlag.equals("ExamPaperType")){
            examPaperTypeDao = new ExamPaperTypeDao(context);
            hasImported = examPaperTypeDao.insertBatch(dataInfo);
            examPaperTypeDao.close();
        }
        else if(dataFlag.equals("Exam")){
            examDao = new ExamDao(context);
            hasImported = examDao.insertBatch(dataInfo);
            examDao.close();
        }
        else if(dataFlag.equals("Info")){
            infoDao = new InfoDao(context);
            hasImported = infoDao.insertBatch(dataInfo);
            infoDao.close();
        }
        else if(dataFlag.equals("Catalog")) {
            catalogDao = new CatalogDao(context);
            hasImported = catalogDao.insertBatch(dataInfo);
            catalogDao.close();
        }
        else{
            questionDao = new QuestionCoreData(context);
            hasImported = questionDao.insertQuestions(dataInfo);
            questionDao.close();
        }
        return hasImported;
    }
    
    /**
     * Loads the local data versions from the database.
     *
     * @return a list of DataVersionModel objects representing local data versions
     */
    public List<DataVersionModel> loadLocalVersions(){
        // The parentheses keep any OR inside examWhereClause from mixing with the trailing
        // condition. Rows of ExamConfig.examType are always included.
        StringBuilder sqlQueryBuilder = new StringBuilder("select * from DataVersion where (");
        sqlQueryBuilder.append(ExamConfig.examWhereClause).append(") or s2_ExamCode='")
                .append(ExamConfig.examType).append("'");

        String sqlQuery = sqlQueryBuilder.toString();
        versionDao = new DataVersionDao(context);
        List<DataVersionModel> versions = versionDao.queryList(sqlQuery);
        versionDao.close();
        return  versions;
    }
}
