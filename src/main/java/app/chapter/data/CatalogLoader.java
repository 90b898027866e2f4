/*
 * Builds the two-level chapter catalog from the database. Top-level Catalog rows, with parent 0,
 * become SectionGroups, their child rows become SectionItems, and each child gets a count of its
 * matching Question rows. Every query splices in ExamConfig.examWhereClause, so that clause must
 * be set before loadChapters runs. A fresh CatalogDao is opened and closed around each catalog
 * query, while one QuestionCoreData stays open for all the counts and is closed at the end.
 */
package app.chapter.data;

import android.content.Context;

import app.config.ExamConfig;
import app.dao.CatalogDao;
import app.dao.QuestionCoreData;

import com.selsavik.wisdom.models.tbmodel.CatalogModel;

import java.util.ArrayList;
import java.util.List;

public class CatalogLoader {
   public Context context;
   public CatalogDao dbHelper;
   public QuestionCoreData queryHelper;

   public CatalogLoader(Context context) {
      this.context = context;
   }

   /**
    * Returns the groups in s1_Id order, each with its sections in s4_SectionNum order. With no
    * top-level rows the list is empty. The number of queries is 1 plus the number of chapters plus
    * the number of sections.
    */
   public List<SectionGroup> loadChapters() {
      queryHelper = new QuestionCoreData(context);
      List<SectionGroup> chapters = new ArrayList<>();
      
      dbHelper = new CatalogDao(context);
      List<CatalogModel> catalogs = new ArrayList<>();
      
      StringBuilder sb = new StringBuilder();
      sb.append("select s1_Id,s2_ExamCode,s3_SubExamCode,s4_SectionNum,")
            .append("s5_ParentSectionNum,s6_SectionName from Catalog ")
            .append(" where ").append(ExamConfig.examWhereClause)
            .append(" AND s5_ParentSectionNum=0 Order by s1_Id asc ");
      
      String sqlStr = sb.toString();
      catalogs = dbHelper.queryCatalogs(sqlStr);
      dbHelper.close();
      for (int i = 0; i < catalogs.size(); i++) {
         CatalogModel chapter = catalogs.get(i);
         List<SectionItem> sectionItems = new ArrayList<>();
         dbHelper = new CatalogDao(context);
         StringBuilder sb1 = new StringBuilder();
         // For a chapter whose s4_SectionNum is 3, this selects the rows whose parent is 3.
         sb1.append("select s1_Id,s2_ExamCode,s3_SubExamCode,s4_SectionNum,")
               .append("s5_ParentSectionNum,s6_SectionName from Catalog ")
               .append(" where ").append(ExamConfig.examWhereClause)
               .append(" AND s5_ParentSectionNum=")
               .append(chapter.s4_SectionNum)
               .append(" Order by s4_SectionNum asc");
         sqlStr = sb1.toString();
         List<CatalogModel> Catalogs = dbHelper.queryCatalogs(sqlStr);
         dbHelper.close();
         int questionSum;
         for (int j = 0; j < Catalogs.size(); j++) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("select s2_ExamCode,s3_SubExamCode,s6_SectionNum from Question")
                  .append(" where").append(ExamConfig.examWhereClause)
                  .append(" AND s6_SectionNum=")
                  .append(Catalogs.get(j).s4_SectionNum);
            sqlStr = sb2.toString();
            // Only the row count is used. For example, 12 matching questions give questionSum 12
            // and the label "总共12题".
            questionSum = queryHelper.countRows(sqlStr);
            String subTotal = "总共" + questionSum + "题";
            sectionItems.add(new SectionItem(
               Catalogs.get(j).s4_SectionNum, Catalogs.get(j).s6_SectionName,
               subTotal, questionSum));
         }
         
         chapters.add(new SectionGroup(chapter.s4_SectionNum,
               chapter.s6_SectionName, sectionItems, false));
         
      }
      queryHelper.close();
      return chapters;
   }

}
