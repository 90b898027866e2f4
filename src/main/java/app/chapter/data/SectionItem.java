/*
 * Holds one catalog section for display: its number, its name, a ready-made label and the question
 * count that CatalogLoader took from the Question table.
 */
package app.chapter.data;

public class SectionItem {
   public int sectionNum;
   public String sectionName;
   public String label;
   public int questionCount;

   public SectionItem(int sectionNum, String name, String label,
         int questionCount) {
      this.sectionNum = sectionNum;
      sectionName = name;
      this.label = label;
      this.questionCount = questionCount;
   }

   public int getSectionNum() {
      return sectionNum;
   }
}
