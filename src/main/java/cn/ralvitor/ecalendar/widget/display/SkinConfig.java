/*
 * Holds one parsed skin: its canvas size, its picture and text elements, and descriptive metadata.
 * It can also score how well the skin's resolution fits a given screen.
 */
package cn.ralvitor.ecalendar.widget.display;

import java.util.ArrayList;

public class SkinConfig {
   public int height = 0;
   public ArrayList<PicElement> picList = new ArrayList();
   public String resolution = "";
   public String skinAuthor = "";
   public String skinDes = "";
   public String skinName = "";
   public String skinVersion = "";
   public ArrayList<TextElement> textList = new ArrayList();
   public int versionCode = 0;
   public String WidgetType = "";
   public int width = 0;

   // Distance between the given screen size and the skin's "width*height" resolution; a smaller screen width counts double.
   public int getDistanceBetweenScreen(int screenWidth, int screenHeight) {
      int adjustedX = 1000;
      int distance = 1000;

      try {
         if(!this.resolution.equals("")) {
            // The resolution has the form "width*height". The asterisk is escaped because split
            // takes a regular expression.
            String[] parts = this.resolution.split("\\*");
            int deltaX = screenWidth - Integer.valueOf(parts[0]).intValue();
            int deltaY = screenHeight - Integer.valueOf(parts[1]).intValue();
            adjustedX = deltaX;
            // For example, screen 1080x1920 against "720*1280" gives 360 + 640 = 1000. Screen
            // 480x800 gives -240 doubled to -480, then 480 + 480 = 960.
            if(deltaX < 0) {
               adjustedX = deltaX * 2;
            }

            distance = Math.abs(adjustedX) + Math.abs(deltaY);
         }
      } catch (Exception e) {
         // Every possible exception comes before adjustedX is set. So a bad resolution, such as
         // one with no "*" or a non-numeric part, gives the default 1000, the same as an empty
         // resolution.
         distance = adjustedX;
      }

      return distance;
   }
}
