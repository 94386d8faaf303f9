/*
 * Renders a skin's widget image and the digit images for its clock. makeTheBitmap makes a bitmap
 * of the configured size, draws every picture element from the skin directory, then draws every
 * text element over them with its placeholders filled from the WeatherData. makeTheTimeBitmapToDir
 * writes ten full-size PNG frames, digits 0 to 9, for each of the four clock digit slots. All file
 * paths are built by appending names directly to skinDir and outDir, so both need a trailing
 * separator.
 */
package cn.ralvitor.ecalendar.widget.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.text.TextUtils;
import android.text.format.DateFormat;

import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Iterator;
import cn.ralvitor.ecalendar.common.MLog;

public class SkinBitmapRenderer {
   // Replaces the skin's "$e..." placeholders with the current weather and date values.
   private String fillPlaceholders(String text, WeatherData data) {
      // Each placeholder is checked and then replaced at every occurrence. For example, "Low
      // $eTempl high $eTemph" with templ "3" and temph "12" becomes "Low 3 high 12". No
      // placeholder is a substring of another, so the order of the checks does not change the
      // result.
      if(text.contains("$eCity")) {
         text = text.replace("$eCity", data.city);
      }

      if(text.contains("$eNow_weather")) {
         text = text.replace("$eNow_weather", data.weather);
      }

      if(text.contains("$eTempn")) {
         text = text.replace("$eTempn", data.temp);
      }

      if(text.contains("$eTempl")) {
         text = text.replace("$eTempl", "" + data.templ);
      }

      if(text.contains("$eTemph")) {
         text = text.replace("$eTemph", data.temph);
      }

      if(text.contains("$eDate_year")) {
         text = text.replace("$eDate_year", "" + data.year);
      }

      if(text.contains("$eDate_month")) {
         text = text.replace("$eDate_month", "" + data.month);
      }

      if(text.contains("$eDate_day")) {
         text = text.replace("$eDate_day", "" + data.day);
      }

      if(text.contains("$eDate_gz_year")) {
         text = text.replace("$eDate_gz_year", data.gz_year);
      }

      if(text.contains("$eDate_gz_month")) {
         text = text.replace("$eDate_gz_month", data.gz_month);
      }

      if(text.contains("$eDate_sx")) {
         text = text.replace("$eDate_sx", data.shengxiao);
      }

      if(text.contains("$eDate_nl_month")) {
         text = text.replace("$eDate_nl_month", data.nongli_month);
      }

      if(text.contains("$eDate_nl_day")) {
         text = text.replace("$eDate_nl_day", data.nongli_date);
      }

      if(text.contains("$eDate_week")) {
         text = text.replace("$eDate_week", data.week);
      }

      if(text.contains("$eShi_chen")) {
         text = text.replace("$eShi_chen", data.shichen);
      }

      if(text.contains("$eDate_notice")) {
         text = text.replace("$eDate_notice", data.notice);
      }

      if(text.contains("$eWind")) {
         text = text.replace("$eWind", data.wind);
      }

      if(text.contains("$eUV")) {
         text = text.replace("$eUV", data.ziWaiXian);
      }

      if(text.contains("$eUpdate_time")) {
         text = text.replace("$eUpdate_time", data.dataTime);
      }

      if(text.contains("$eShi_du")) {
         text = text.replace("$eShi_du", data.shidu);
      }

      if(text.contains("$eDate_gz_day")) {
         text = text.replace("$eDate_gz_day", data.gz_date);
      }

      if(text.contains("$ePm25")) {
         text = text.replace("$ePm25", data.pm25);
      }

      return text;
   }

   /**
    * Stretches source to the target size on each axis separately, so the aspect ratio is not kept.
    * A null source gives null.
    */
   private Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight) {
      if(source != null) {
         int width = source.getWidth();
         int height = source.getHeight();
         // For example, a 100x50 source scaled to 200x200 gives scaleX 2.0 and scaleY 4.0.
         float scaleX = (float)targetWidth / (float)width;
         float scaleY = (float)targetHeight / (float)height;
         Matrix matrix = new Matrix();
         matrix.postScale(scaleX, scaleY);
         Bitmap failed = null;

         try {
            source = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
         } catch (OutOfMemoryError e) {
            MLog.d("out of memory err");
            source = failed;
         }

         return source;
      } else {
         return null;
      }
   }

   /**
    * Returns a new ARGB_8888 bitmap of config.width by config.height with the whole skin drawn on
    * it, or null when config is null.
    */
   public Bitmap makeTheBitmap(Context context, String skinDir, SkinConfig config, WeatherData data) {
      if(config != null) {
         Bitmap result = Bitmap.createBitmap(config.width, config.height, Config.ARGB_8888);
         Canvas canvas = new Canvas(result);
         Iterator iterator = config.picList.iterator();

         // The nested loops go through two lists in turn. The inner loop draws pictures until
         // picList runs out. Then the iterator is switched to textList, and the method returns
         // from inside the text loop once that list runs out too.
         while(true) {
            while(true) {
               if(!iterator.hasNext()) {
                  canvas.save();
                  canvas.restore();
                  // Texts are drawn only after all pictures, so text always lies on top of the
                  // images.
                  iterator = config.textList.iterator();

                  while(true) {
                     while(true) {
                        if(!iterator.hasNext()) {
                           return result;
                        }

                        TextElement textElement = (TextElement)iterator.next();
                        Paint paint = new Paint();
                        paint.setAntiAlias(true);
                        paint.setDither(true);
                        paint.setStyle(Style.FILL);
                        paint.setStrokeJoin(Join.ROUND);
                        paint.setStrokeCap(Cap.ROUND);
                        // An element with an empty key is skipped. The break leaves only the
                        // innermost loop, and the loop around it starts again with the next text
                        // element.
                        if(textElement.textKey.equals("")) {
                           break;
                        }

                        String text = textElement.textKey;
                        text = this.fillPlaceholders(text, data);
                        int maxWidth;
                        paint.setTextSize((float)textElement.getSize());
                        paint.setColor(textElement.getColor());
                        // maxWidth is used only to cut the notice text. Both the left and right
                        // cases keep the same margin on each side of the anchor point.
                        if(textElement.align != null && !TextUtils.isEmpty(textElement.align)) {
                           if(textElement.align.equals("right")) {
                              paint.setTextAlign(Align.RIGHT);
                              // Right align, width 400 and x 350: the right margin is 50, so
                              // maxWidth = 400 - 50*2 = 300.
                              maxWidth = config.width - textElement.getX();
                              maxWidth = config.width - maxWidth * 2;
                           } else if(textElement.align.equals("center")) {
                              paint.setTextAlign(Align.CENTER);
                              // Centered text gets the full width minus 50, with no use of the x
                              // position.
                              maxWidth = config.width - 50;
                           } else {
                              paint.setTextAlign(Align.LEFT);
                              // Left align, or a missing or unknown align value, with width 400
                              // and x 20: maxWidth = 400 - 20*2 = 360.
                              maxWidth = textElement.getX();
                              maxWidth = config.width - maxWidth * 2;
                           }
                        } else {
                           paint.setTextAlign(Align.LEFT);
                           maxWidth = textElement.getX();
                           maxWidth = config.width - maxWidth * 2;
                        }

                        // A shadow is added only when the flag is exactly "true". Its size,
                        // offsets and color come from the element's parsed values.
                        if(textElement.shadow != null && textElement.shadow.equals("true")) {
                           paint.setShadowLayer((float)textElement.getShadowSize(), (float)textElement.getShadowX(), (float)textElement.getShadowY(), textElement.getShadowColor());
                        }

                        // The notice text is cut off where it no longer fits.
                        if(textElement.textKey.equals("$eDate_notice")) {
                           int length = text.length();
                           float[] widths = new float[length];
                           paint.getTextWidths(text, widths);
                           int totalWidth = 0;

                           // The width is added up one character at a time and truncated to int at
                           // each step. The text is cut before the first character that goes past
                           // maxWidth. For example, with maxWidth 100 and characters 30 wide, the
                           // total reaches 120 at index 3, so three characters are kept.
                           for(int index = 0; index < length; ++index) {
                              totalWidth = (int)((float)totalWidth + widths[index]);
                              if(totalWidth > maxWidth) {
                                 text = text.substring(0, index);
                                 break;
                              }
                           }
                        }

                        // drawText places the baseline at y. Adding the text size moves the
                        // baseline down one text height, so y marks roughly the top of the text.
                        canvas.drawText(text, (float)textElement.getX(), (float)(textElement.getY() + textElement.getSize()), paint);
                     }
                  }
               }

               PicElement picElement = (PicElement)iterator.next();
               // A picture with an empty key is skipped by restarting the inner loop.
               if(picElement.pictrueKey.equals("")) {
                  continue;
               }

               Bitmap picture = null;
               // A non-empty key must exactly match a PicType name, or valueOf throws out of this
               // method. The four clock digit types reach the default branch, so nothing is drawn
               // for them here.
               switch(PicType.valueOf(picElement.pictrueKey)) {
               default:
                  break;
               case eBg:
                  // The background always comes from the fixed file name in the skin directory, no
                  // matter what the element's picPath holds.
                  picture = BitmapFactory.decodeFile(skinDir + "widget_4x2_bkg.png");
                  break;
               case eWeather_icon:
                  // The icon code is dayicon by day and nighticon by night, and it picks the
                  // skin's own icon file name.
                  boolean isDay = data.isDay;
                  String iconPath = skinDir + WeatherUtils.getCustomWeatherIconName(isDay?data.dayicon:data.nighticon, isDay);
                  File iconFile = new File(iconPath);
                  // If the skin has no file for that code, and either code is 34, the path
                  // switches to the icon name for code 2.
                  if(!iconFile.exists() && (data.dayicon == 34 || data.nighticon == 34)) {
                     iconPath = skinDir + WeatherUtils.getCustomWeatherIconName(2, isDay);
                  }

                  iconFile = new File(iconPath);
                  if(iconFile.exists()) {
                     picture = BitmapFactory.decodeFile(iconPath);
                  } else {
                     // If the skin still has no file, the app's built-in icon is used. Its index
                     // comes from the code, the weather text and the day flag.
                     picture = BitmapFactory.decodeResource(context.getResources(), WeatherUtils.WeatherIcon[WeatherUtils.getWeatherIconIdPosition(isDay?data.dayicon:data.nighticon, data.weather, isDay)]);
                  }
                  break;
               case eColon:
                  picture = BitmapFactory.decodeFile(skinDir + "colon.png");
                  break;
               case eTime_ampm:
                  // The AM/PM image is drawn only in 12-hour mode. amPm 1 loads am.png, amPm 2
                  // loads pm.png, and any other value draws nothing.
                  if(!DateFormat.is24HourFormat(context)) {
                     if(data.amPm == 1) {
                        picture = BitmapFactory.decodeFile(skinDir + "am.png");
                     } else if(data.amPm == 2) {
                        picture = BitmapFactory.decodeFile(skinDir + "pm.png");
                     }
                  }
                  break;
               case eCustom:
                  // Only custom pictures use the element's picPath, read relative to the skin
                  // directory.
                  picture = BitmapFactory.decodeFile(skinDir + picElement.picPath);
               }

               // A file that fails to decode leaves picture null, and that element is skipped.
               if(picture != null) {
                  // The picture is stretched to the element's own width and height and drawn at
                  // its x and y. The decoded source is recycled only after it has been drawn.
                  canvas.drawBitmap(this.scaleBitmap(picture, picElement.getWidth(), picElement.getHeight()), (float)picElement.getX(), (float)picElement.getY(), (Paint)null);
                  picture.recycle();
               }
            }
         }
      } else {
         return null;
      }
   }

   // Renders one image per digit 0-9 for each time position and saves them as PNG files into outDir.
   public void makeTheTimeBitmapToDir(Context context, String skinDir, SkinConfig config, String outDir) {
      // Nothing is done when config is null. Text elements and picture types other than the four
      // clock digit types are ignored.
      if(config != null) {
         Iterator iterator = config.picList.iterator();

         // The labeled outer loop lets each digit loop move on to the next element with "continue
         // nextElement" after writing its tenth frame.
         nextElement:
         while(true) {
            while(true) {
               if(!iterator.hasNext()) {
                  return;
               }

               PicElement element = (PicElement)iterator.next();
               // Empty keys are skipped, as in makeTheBitmap. A key that is not a PicType name
               // throws out of this method.
               if(!element.pictrueKey.equals("")) {
                  int index;
                  switch(PicType.valueOf(element.pictrueKey)) {
                  default:
                     break;
                  // The tens digit of the hour. Its frames are saved as h10.png to h19.png.
                  case eTime_h_t:
                     index = 0;

                     while(true) {
                        if(index >= 10) {
                           continue nextElement;
                        }

                        // The digit images come from WeatherUtils.customnNumPicName, indexed 0 to
                        // 9, so that array needs at least ten entries.
                        String digitPath = skinDir + WeatherUtils.customnNumPicName[index];
                        // Each frame has the full widget size and the digit sits at the element's
                        // x and y, so it can be overlaid at the same place as the widget image.
                        Bitmap frame = Bitmap.createBitmap(config.width, config.height, Config.ARGB_8888);
                        Canvas frameCanvas = new Canvas(frame);
                        Bitmap digit = BitmapFactory.decodeFile(digitPath);
                        Bitmap scaled = this.scaleBitmap(digit, element.getWidth(), element.getHeight());
                        // If the digit file is missing or cannot be scaled, an empty transparent
                        // frame is still written for that digit.
                        if(scaled != null) {
                           frameCanvas.drawBitmap(scaled, (float)element.getX(), (float)element.getY(), (Paint)null);
                        }
                        frameCanvas.save();
                        frameCanvas.restore();
                        File outFile = new File(outDir);
                        // The output directory is created on the first frame if it does not exist
                        // yet.
                        if(!outFile.exists()) {
                           outFile.mkdirs();
                        }

                        // outDir is joined to the name with no separator. For example,
                        // "/sdcard/skin/out/" and digit 7 give "/sdcard/skin/out/h17.png".
                        outFile = new File(outDir + "h1" + index + ".png");
                        FileOutputStream out = null;

                        // A failed write is swallowed. That digit's file is then missing or
                        // incomplete, and the loop goes on to the next digit.
                        try {
                           out = new FileOutputStream(outFile);
                           frame.compress(CompressFormat.PNG, 100, out);
                           out.flush();
                           out.close();
                        } catch (Exception e) {
                           // a failed write only skips this digit
                        } finally {
                           // The stream is closed again here because the try block may have failed
                           // before reaching close. Any error from this second close is ignored.
                           if(out != null) {
                              try {
                                 out.close();
                              } catch (Exception e) {
                              }
                           }

                           // Both bitmaps are recycled whether the write worked or not, so each
                           // frame's memory is freed before the next one is made.
                           if(digit != null && !digit.isRecycled()) {
                              digit.recycle();
                           }

                           if(frame != null && !frame.isRecycled()) {
                              frame.recycle();
                           }

                        }

                        ++index;
                     }
                  // The units digit of the hour. Its frames are saved as h00.png to h09.png.
                  case eTime_h_u:
                     index = 0;

                     while(true) {
                        if(index >= 10) {
                           continue nextElement;
                        }

                        String digitPath = skinDir + WeatherUtils.customnNumPicName[index];
                        Bitmap frame = Bitmap.createBitmap(config.width, config.height, Config.ARGB_8888);
                        Canvas frameCanvas = new Canvas(frame);
                        Bitmap digit = BitmapFactory.decodeFile(digitPath);
                        Bitmap scaled = this.scaleBitmap(digit, element.getWidth(), element.getHeight());
                        if(scaled != null) {
                           frameCanvas.drawBitmap(scaled, (float)element.getX(), (float)element.getY(), (Paint)null);
                        }
                        frameCanvas.save();
                        frameCanvas.restore();
                        File outFile = new File(outDir);
                        if(!outFile.exists()) {
                           outFile.mkdirs();
                        }

                        outFile = new File(outDir + "h0" + index + ".png");
                        FileOutputStream out = null;

                        try {
                           out = new FileOutputStream(outFile);
                           frame.compress(CompressFormat.PNG, 100, out);
                           out.flush();
                           out.close();
                        } catch (Exception e) {
                           // a failed write only skips this digit
                        } finally {
                           if(out != null) {
                              try {
                                 out.close();
                              } catch (Exception e) {
                              }
                           }

                           if(digit != null && !digit.isRecycled()) {
                              digit.recycle();
                           }

                           if(frame != null && !frame.isRecycled()) {
                              frame.recycle();
                           }

                        }

                        ++index;
                     }
                  // The tens digit of the minute. Its frames are saved as m10.png to m19.png.
                  case eTime_m_t:
                     index = 0;

                     while(true) {
                        if(index >= 10) {
                           continue nextElement;
                        }

                        String digitPath = skinDir + WeatherUtils.customnNumPicName[index];
                        Bitmap frame = Bitmap.createBitmap(config.width, config.height, Config.ARGB_8888);
                        Canvas frameCanvas = new Canvas(frame);
                        Bitmap digit = BitmapFactory.decodeFile(digitPath);
                        Bitmap scaled = this.scaleBitmap(digit, element.getWidth(), element.getHeight());
                        if(scaled != null) {
                           frameCanvas.drawBitmap(scaled, (float)element.getX(), (float)element.getY(), (Paint)null);
                        }
                        frameCanvas.save();
                        frameCanvas.restore();
                        File outFile = new File(outDir);
                        if(!outFile.exists()) {
                           outFile.mkdirs();
                        }

                        outFile = new File(outDir + "m1" + index + ".png");
                        FileOutputStream out = null;

                        try {
                           out = new FileOutputStream(outFile);
                           frame.compress(CompressFormat.PNG, 100, out);
                           out.flush();
                           out.close();
                        } catch (Exception e) {
                           // a failed write only skips this digit
                        } finally {
                           if(out != null) {
                              try {
                                 out.close();
                              } catch (Exception e) {
                              }
                           }

                           if(digit != null && !digit.isRecycled()) {
                              digit.recycle();
                           }

                           if(frame != null && !frame.isRecycled()) {
                              frame.recycle();
                           }

                        }

                        ++index;
                     }
                  // The units digit of the minute. Its frames are saved as m00.png to m09.png.
                  case eTime_m_u:
                     index = 0;

                     while(true) {
                        if(index >= 10) {
                           continue nextElement;
                        }

                        String digitPath = skinDir + WeatherUtils.customnNumPicName[index];
                        Bitmap frame = Bitmap.createBitmap(config.width, config.height, Config.ARGB_8888);
                        Canvas frameCanvas = new Canvas(frame);
                        Bitmap digit = BitmapFactory.decodeFile(digitPath);
                        Bitmap scaled = this.scaleBitmap(digit, element.getWidth(), element.getHeight());
                        if(scaled != null) {
                           frameCanvas.drawBitmap(scaled, (float)element.getX(), (float)element.getY(), (Paint)null);
                        }
                        frameCanvas.save();
                        frameCanvas.restore();
                        File outFile = new File(outDir);
                        if(!outFile.exists()) {
                           outFile.mkdirs();
                        }

                        outFile = new File(outDir + "m0" + index + ".png");
                        FileOutputStream out = null;

                        try {
                           out = new FileOutputStream(outFile);
                           frame.compress(CompressFormat.PNG, 100, out);
                           out.flush();
                           out.close();
                        } catch (Exception e) {
                           // a failed write only skips this digit
                        } finally {
                           if(out != null) {
                              try {
                                 out.close();
                              } catch (Exception e) {
                              }
                           }

                           if(digit != null && !digit.isRecycled()) {
                              digit.recycle();
                           }

                           if(frame != null && !frame.isRecycled()) {
                              frame.recycle();
                           }

                        }

                        ++index;
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * The picture kinds a skin can use. A picture element's key must be exactly one of these names.
    */
   enum PicType {
      eBg,
      eWeather_icon,
      eTime_h_t,
      eTime_h_u,
      eTime_m_t,
      eTime_m_u,
      eColon,
      eTime_ampm,
      eCustom;
   }
}
