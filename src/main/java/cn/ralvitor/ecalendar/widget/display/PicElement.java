/*
 * Plain holder for one picture slot of a skin: every field keeps its text as read, and each getter
 * parses its field to an int on demand.
 */
package cn.ralvitor.ecalendar.widget.display;

public class PicElement {
   public String picPath = "";
   public String pictrueHeight = "";
   public String pictrueKey = "";
   public String pictrueWidth = "";
   public String pictrueX = "";
   public String pictrueY = "";

   /**
    * Any text that Integer.valueOf rejects, such as "", "12px" or "12.5", gives 0 instead of an
    * exception; the other three getters follow the same pattern.
    */
   public int getHeight() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.pictrueHeight).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }

   public int getWidth() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.pictrueWidth).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }

   public int getX() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.pictrueX).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }

   public int getY() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.pictrueY).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }
}
