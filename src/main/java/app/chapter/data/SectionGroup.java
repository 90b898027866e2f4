/*
 * Holds one catalog chapter: its section number, its name and the child SectionItems that
 * CatalogLoader built for it.
 */
package app.chapter.data;

import java.util.List;

public class SectionGroup {
   public int sectionNum;
   public String sectionName;
   public List<SectionItem> sections;

   public SectionGroup(int sectionNum, String name,
         List<SectionItem> sections, boolean isExpanded) {
      this.sectionNum = sectionNum;
      sectionName = name;
      this.sections = sections;
   }
}
