/*
 * Plain holder for one text slot of a skin. It keeps every attribute as text and parses colors and
 * numbers when a getter is called.
 */
package cn.ralvitor.ecalendar.widget.display;

import android.graphics.Color;

public class TextElement {
   public String align = "";
   public String shadow = "";
   public String shadowColor = "";
   public String shadowOffsetX = "";
   public String shadowOffsetY = "";
   public String shadowSize = "";
   public String textColor = "";
   public String textKey = "";
   public String textSize = "";
   public String textX = "";
   public String textY = "";

   public int getColor() {
      // -16777216 is 0xFF000000, opaque black, used when parsing fails.
      int color = -16777216;

      try {
         // The stored color has no leading "#". For example, "FF0000" gives opaque red and
         // "80FF0000" gives half-transparent red.
         color = Color.parseColor("#" + this.textColor);
      } catch (Exception e) {
         color = -16777216;
      }

      return color;
   }

   public int getShadowColor() {
      // Starts as opaque black and stays black if parsing fails. The failure is printed, unlike in
      // getColor.
      int color = -16777216;

      try {
         color = Color.parseColor("#" + this.shadowColor);
      } catch (Exception e) {
         e.printStackTrace();
      }

      return color;
   }

   /**
    * This getter and the five below it return 0 for any text Integer.valueOf rejects, such as ""
    * or "14sp".
    */
   public int getShadowSize() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.shadowSize).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }

   public int getShadowX() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.shadowOffsetX).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }

   public int getShadowY() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.shadowOffsetY).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }

   public int getSize() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.textSize).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }

   public int getX() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.textX).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }

   public int getY() {
      byte defaultValue = 0;

      int value;
      try {
         value = Integer.valueOf(this.textY).intValue();
      } catch (Exception e) {
         value = defaultValue;
      }

      return value;
   }
}
