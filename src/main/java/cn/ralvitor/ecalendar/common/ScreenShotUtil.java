/*
 * Renders activity windows, views, view groups and web views into bitmaps and writes them as JPEG
 * files, most of them to the shared "shot.jpg" in AppConstants.tempDir. The private capture
 * helpers draw a view onto a fresh canvas, can overlay logo bands, and, for views and view groups,
 * round-trip the result through that temp file at quality 70 so ImageCompressor can return a copy
 * bounded to 720x1920. Each public shoot method passes a capture result to savePic, which writes
 * on the ApplicationManager executor and posts any ResultCallback to the UI thread. The
 * handler-taking shoot methods store a Handler and message in static fields, which the next two-
 * or three-argument savePic takes, so they must be set before that call. saveBitmap is the
 * synchronous path, used by shootActivity and saveMainBgViewToFile.
 */
package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkCustomView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShotUtil {
    /**
     * Shared by every caller. Only the handler-taking shoot and shootWebView set it. The next
     * savePic(bitmap, fileName) takes and clears it, and sends callbackMessage from the
     * executor thread.
     */
    private static Handler callbackHandler = null;
    /**
     * The message code sent to callbackHandler; it is read only while a handler is pending and is
     * not reset when the handler is cleared.
     */
    private static int callbackMessage;

    /**
     * Writes on the caller's thread in two passes: JPEG at quality 100, then a reload through
     * ImageCompressor bounded to 720x1920, which is written over the same path at quality 100. A
     * null bitmap returns with nothing written; exceptions are printed and not reported to the
     * caller. The input bitmap is not recycled, so the caller keeps ownership.
     */
    private static void saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            bitmap.compress(CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // The compressor reads back the file written just above, so this pass depends on that
        // first write.
        ImageCompressor mCompressor = new ImageCompressor();
        Bitmap tempBitmap = mCompressor.compressWithBoundsPicture(fileName, 720f, 1920f);
        File file = new File(fileName);
        File dir = file.getParentFile();
        // This runs after the first write has already opened the path, so both shown callers
        // create the parent directory before calling in.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Deleting first makes the second stream start from an empty file rather than from the
        // first pass's bytes.
        if (file.exists()) {
            file.delete();
        }
        try {
            out = new FileOutputStream(fileName);
            
            if (null != tempBitmap) {
                tempBitmap.compress(CompressFormat.JPEG, 100, out);
                out.flush();
            }
            out.close();
            
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != tempBitmap && !tempBitmap.isRecycled()) {
                tempBitmap.recycle();
            }
        }

    }

    /**
     * Copies the decor view's drawing cache and drops its top rect.top rows, the part above the
     * window's visible display frame. Example: a 1080x2340 cache with rect.top 72 gives a bitmap
     * starting at y=72, 2268 high and as wide as the default display. Returns null when the decor
     * view or its cache is missing.
     */
    private static Bitmap captureActivity(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            return null;
        }
        decorView.setDrawingCacheEnabled(true);
        try {
            decorView.buildDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap bitmap = decorView.getDrawingCache();
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        Bitmap imageBitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, bitmap.getHeight() - statusBarHeight);

        // The cache is released once the cropped copy exists, so the returned bitmap is the one
        // the caller must manage.
        decorView.destroyDrawingCache();
        bitmap.recycle();
        return imageBitmap;
    }

    /**
     * Draws the view from its top edge into a bitmap of its height, plus 80dp when isShowLogo is
     * set, minus cutheight, so cutheight trims rows from the bottom. Example: a 1920px view, no
     * logo, cutheight 100 gives 1820 rows. The drawn bitmap is recycled in finally; the caller
     * gets the compressor's reloaded copy, or null when the view is null or a step throws.
     */
    private static Bitmap captureView(View view, int cutheight, boolean isShowLogo) {
        Bitmap bitmap = null;
        Bitmap temp = null;
        Bitmap cutdownload = null;
        Bitmap cutother = null;
        if (view != null) {
            try {

                bitmap = Bitmap.createBitmap(view.getWidth(),
                        (isShowLogo ? (view.getHeight() + CommonUtils.dip2px(ApplicationManager.ctx, 80)) : view.getHeight()) - cutheight,
                        Bitmap.Config.ARGB_8888);
                //新建一个画布，是空的<--ps中新建一个透明背景的图层，Bitmap就是一个图层，所开的大小一样
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                // Overlay: a 66dp band in the theme icon colour starting 134dp from the top with
                // shot_logo centred in it, then a 200dp #eeeeee band at the bottom with the
                // download icon centred 100dp above the bottom edge. Horizontal centring uses
                // main_screenWidth, not the bitmap's width.
                if (isShowLogo) {
                    temp = BitmapFactory.decodeResource(ApplicationManager.ctx.getResources(), R.drawable.shot_logo);
                    cutdownload = BitmapFactory.decodeResource(ApplicationManager.ctx.getResources(), R.drawable.icon_cut_download);
                    Paint tempPaint = new Paint();
                    tempPaint.setAntiAlias(true);
                    tempPaint.setFilterBitmap(true);
                    tempPaint.setColor(AppConstants.theme_IconColor);
                    int rectheight = CommonUtils.dip2px(ApplicationManager.ctx, 134);
                    canvas.drawRect(0, rectheight, AppConstants.main_screenWidth, rectheight
                            + CommonUtils.dip2px(ApplicationManager.ctx, 66), tempPaint);
                    canvas.drawBitmap(temp, AppConstants.main_screenWidth / 2f - (temp.getWidth() / 2f), rectheight
                            + CommonUtils.dip2px(ApplicationManager.ctx, 33) - (temp.getHeight() / 2f), tempPaint);
                    tempPaint.setColor(Color.parseColor("#eeeeee"));
                    canvas.drawRect(0, (bitmap.getHeight() - CommonUtils.dip2px(ApplicationManager.ctx, 200)),
                            AppConstants.main_screenWidth, bitmap.getHeight(), tempPaint);
                    canvas.drawBitmap(cutdownload, AppConstants.main_screenWidth / 2f - (cutdownload.getWidth() / 2f),
                            bitmap.getHeight() - CommonUtils.dip2px(ApplicationManager.ctx, 100) -
                            (cutdownload.getHeight() / 2f), tempPaint);
                }
                // This is the same temp path the public shoot methods later overwrite through
                // savePic.
                String tempdir = AppConstants.tempDir + "shot.jpg";
                FileOutputStream out;
                try {
                    out = new FileOutputStream(tempdir);
                    if (null != bitmap) {
                        bitmap.compress(CompressFormat.JPEG, 70, out);
                        out.flush();
                        out.close();
                    }
                    ImageCompressor mCompressor = new ImageCompressor();
                    // ImageCompressor reloads the quality-70 file bounded to 720x1920; this copy
                    // is the only bitmap that outlives the finally block.
                    cutother = mCompressor.compressWithBoundsPicture(tempdir, 720f, 1920f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (null != temp && !temp.isRecycled()) {
                    temp.recycle();
                }
                if (null != cutdownload && !cutdownload.isRecycled()) {
                    cutdownload.recycle();
                }
            }
        }
        return cutother;

    }

    /**
     * Like captureView, but the height is the sum of the direct children's heights rather than the
     * group's own height, so a tall stack of children is drawn in full. Example: children of 800
     * and 1200, cutheight 300, no logo gives 1700 rows. The overlay, the quality-70 temp file
     * round trip and the recycling match captureView.
     */
    private static Bitmap captureViewGroupCropped(ViewGroup viewgroup, int cutheight, boolean isAddLogo) {
        Bitmap bitmap = null;
        Bitmap temp = null;
        Bitmap cutdownload = null;
        Bitmap cutother = null;
        if (viewgroup != null) {
            try {
                int allheight = 0;
                for (int i = 0; i < viewgroup.getChildCount(); i++) {
                    allheight += viewgroup.getChildAt(i).getHeight();
                }
                allheight = isAddLogo ? (allheight + CommonUtils.dip2px(ApplicationManager.ctx, 80)) : allheight;
                bitmap = Bitmap.createBitmap(viewgroup.getWidth(), allheight - cutheight, Bitmap.Config.ARGB_8888);
                //新建一个画布，是空的<--ps中新建一个透明背景的图层，Bitmap就是一个图层，所开的大小一样
                Canvas canvas = new Canvas(bitmap);
                //画布是要在View上，之下的工作不是在View上，而是开辟一个新的图层（bitmap），
                //在这个图层上进行了画，画完了，直接拿到内存中。
                viewgroup.draw(canvas);
                if (isAddLogo) {
                    temp = BitmapFactory.decodeResource(ApplicationManager.ctx.getResources(), R.drawable.shot_logo);
                    cutdownload = BitmapFactory.decodeResource(ApplicationManager.ctx.getResources(), R.drawable.icon_cut_download);
                    Paint tempPaint = new Paint();
                    tempPaint.setAntiAlias(true);
                    tempPaint.setFilterBitmap(true);
                    tempPaint.setColor(AppConstants.theme_IconColor);
                    int rectheight = CommonUtils.dip2px(ApplicationManager.ctx, 134);
                    canvas.drawRect(0, rectheight, AppConstants.main_screenWidth, rectheight
                            + CommonUtils.dip2px(ApplicationManager.ctx, 66), tempPaint);
                    canvas.drawBitmap(temp, AppConstants.main_screenWidth / 2f - (temp.getWidth() / 2f), rectheight
                            + CommonUtils.dip2px(ApplicationManager.ctx, 33) - (temp.getHeight() / 2f), tempPaint);
                    tempPaint.setColor(Color.parseColor("#eeeeee"));
                    canvas.drawRect(0, (bitmap.getHeight() - CommonUtils.dip2px(ApplicationManager.ctx, 200)),
                            AppConstants.main_screenWidth, bitmap.getHeight(), tempPaint);
                    canvas.drawBitmap(cutdownload, AppConstants.main_screenWidth / 2f - (cutdownload.getWidth() / 2f),
                            bitmap.getHeight() - CommonUtils.dip2px(ApplicationManager.ctx, 100) -
                            (cutdownload.getHeight() / 2f), tempPaint);
                }
                String tempdir = AppConstants.tempDir + "shot.jpg";
                FileOutputStream out;
                try {
                    out = new FileOutputStream(tempdir);
                    if (null != bitmap) {
                        bitmap.compress(CompressFormat.JPEG, 70, out);
                        out.flush();
                        out.close();
                    }
                    ImageCompressor mCompressor = new ImageCompressor();
                    cutother = mCompressor.compressWithBoundsPicture(tempdir, 720f, 1920f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != bitmap && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (null != temp && !temp.isRecycled()) {
                    temp.recycle();
                }
                if (null != cutdownload && !cutdownload.isRecycled()) {
                    cutdownload.recycle();
                }
            }
        }
        return cutother;

    }

    /**
     * Uncropped form: a cutheight of 0 keeps every child row.
     */
    private static Bitmap captureViewGroup(ViewGroup viewgroup, boolean isAddLogo) {
        return captureViewGroupCropped(viewgroup, 0, isAddLogo);

    }

    /**
     * Records the web view's whole content with capturePicture and plays it onto a bitmap of the
     * picture's size, with no compression pass. Returns null for a null view or when either
     * dimension is zero.
     */
    private static Bitmap captureWebView(WebView webView) {
        if (webView != null) {
            Picture snapShot = webView.capturePicture();
            int width = snapShot.getWidth();
            int height = snapShot.getHeight();
            MLog.d("takeScreenShotView width::" + width + "height::" + height);
            if (width > 0 && height > 0) {
                Bitmap bmp = Bitmap.createBitmap(width, height, Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                snapShot.draw(canvas);
                return bmp;
            }
        }
        return null;

    }

    /**
     * Draws the currentpic child into a bitmap of that child's size, then overlays the image title
     * when the save-text preference or isAddLogo is set, and the adlogo plus the date block when
     * the save-date preference or isAddLogo is set. An exception after creation is printed and the
     * partly drawn bitmap is still returned.
     */
    public static Bitmap saveMainBgView(Context mContext, View v, boolean isAddLogo) {
        Bitmap bitmap = null;
        if (v != null) {
            try {
                ETNetworkCustomView folderimg = (ETNetworkCustomView) v.findViewById(R.id.currentpic);
                bitmap = Bitmap.createBitmap(folderimg.getWidth(), folderimg.getHeight(), Bitmap.Config.ARGB_8888);
                // If createBitmap gives null, the custom view's own image bitmap is returned
                // instead, without overlays.
                if (bitmap != null) {
                    Paint mypaint = new Paint();
                    mypaint.setAntiAlias(true);
                    mypaint.setFilterBitmap(true);
                    Canvas canvas = new Canvas(bitmap);
                    folderimg.draw(canvas);
                    if (AppPreferences.getInstance(mContext).getIsSaveImageText() || isAddLogo) {
                        TextView imgtitle = (TextView) v.findViewById(R.id.image_title);
                        imgtitle.setDrawingCacheEnabled(true);
                        try {
                            imgtitle.buildDrawingCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Bitmap pubTitle = imgtitle.getDrawingCache();
                        // Example with main_screenWidth 1080 and 20dp at 60px: the limit is 960,
                        // so a 1000px title is drawn left-aligned at x=60, while a 400px title is
                        // right-aligned at x=620. The vertical position puts its bottom 56dp above
                        // main_screenHeight, not above the bitmap's bottom.
                        int temptextwidth = imgtitle.getMeasuredWidth();
                        if (temptextwidth > AppConstants.main_screenWidth - CommonUtils.dip2px(mContext, 20) * 2) {
                            //宽度过大了
                            canvas.drawBitmap(pubTitle, CommonUtils.dip2px(mContext, 20), AppConstants.main_screenHeight - CommonUtils.dip2px
                                    (mContext, 56) - pubTitle.getHeight(), mypaint);
                        } else {
                            canvas.drawBitmap(pubTitle, AppConstants.main_screenWidth - CommonUtils.dip2px(mContext, 20) - temptextwidth,
                                    AppConstants.main_screenHeight - CommonUtils.dip2px(mContext, 56) - pubTitle.getHeight(), mypaint);
                        }
                        // Dropping the cache after drawing makes the next capture rebuild it from
                        // the current text.
                        imgtitle.destroyDrawingCache();
                    }

                    if (AppPreferences.getInstance(mContext).getIsSaveImageDate() || isAddLogo) {
                        // The adlogo goes at (20dp, 30dp) and the date block below it at (20dp,
                        // 54dp), both measured from the top-left.
                        canvas.drawBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.adlogo), CommonUtils.dip2px(mContext, 20),
                                CommonUtils.dip2px(mContext, 30), mypaint);
                        LinearLayout mldate = (LinearLayout) v.findViewById(R.id.ml_title_date);
                        mldate.setDrawingCacheEnabled(true);
                        try {
                            mldate.buildDrawingCache();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        canvas.drawBitmap(mldate.getDrawingCache(), CommonUtils.dip2px(mContext, 20), CommonUtils.dip2px(mContext, 54), mypaint);
                        mldate.destroyDrawingCache();
                    }

                } else {
                    bitmap = folderimg.getImageBitmap();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;

    }

    /**
     * Draws the main background page as saveMainBgView does and writes it to the temp shot file,
     * on the caller's thread. Returns that file's path.
     */
    public static String saveMainBgViewToFile(Context mContext, View v, boolean isAddLogo) {
        // Creating tempDir first matters because saveBitmap's first write opens the file before it
        // makes any directory.
        String fileName = AppConstants.tempDir + "shot.jpg";
        new File(AppConstants.tempDir).mkdirs();
        saveBitmap(saveMainBgView(mContext, v, isAddLogo), fileName);
        return fileName;
    }

    /**
     * Passes a null callback, so this form still takes any handler that a shoot call has left
     * pending.
     */
    public static void savePic(Bitmap bitmap, String fileName) {
    	savePic(bitmap, fileName, null);
    }
    
    /**
     * Passes a null callback to the four-argument form, which never reads or clears the pending
     * handler.
     */
    public static void savePic(Bitmap bitmap, String fileName, int quality) {
    	savePic(bitmap, fileName, quality, null);
    }
    
    /**
     * The pending handler is copied and cleared on the caller's thread before any work is
     * scheduled, which ties it to exactly this save. For a null bitmap the callback gets null on
     * the UI thread; the handler is cleared but its message is not sent.
     */
    public static void savePic(final Bitmap bitmap, final String fileName, final ResultCallback callback) {
    	final Handler pendingHandler = callbackHandler;
    	final int pendingMessage = callbackMessage;
    	callbackHandler = null;
    	if(bitmap == null) {
    		if(null != callback) {
    			ApplicationManager.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onResult(null);
					}
				});
    		}
    		return;
    	}
    	// On the executor: write at quality 100, reload bounded to 720x1920, delete, and rewrite
    	// at quality 75. A later save to the same path can overlap, since nothing here serialises
    	// writers.
    	ApplicationManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				FileOutputStream out = null;
				boolean failed = false;
				try {
					new File(fileName).getParentFile().mkdirs();
					out = new FileOutputStream(fileName);
					bitmap.compress(CompressFormat.JPEG, 100, out);
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					failed = true;
				}
				// The compressor runs even when the first write threw, reading whatever the file
				// holds.
				ImageCompressor mCompressor = new ImageCompressor();
				Bitmap tempbitmap = mCompressor.compressWithBoundsPicture(fileName, 720f, 1920f);
				File file = new File(fileName);
				File dir = file.getParentFile();
				if (!dir.exists()) {
					dir.mkdirs();
				}
				if (file.exists()) {
					file.delete();
				}
				try {
					out = new FileOutputStream(file);
					if (!(tempbitmap == null)) {
						tempbitmap.compress(CompressFormat.JPEG, 75, out);
						out.flush();
					}
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					failed = true;
				} finally {
					// Only the compressed copy is recycled; the input bitmap stays with the
					// caller.
					if (null != tempbitmap && !tempbitmap.isRecycled()) {
						tempbitmap.recycle();
					}
				}
				// The callback gets null when either write threw.
				final File result = failed ? null : file;
				if(null != callback) {
					ApplicationManager.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							callback.onResult(result);
						}
					});
				}
				// The message is sent from the executor thread once the callback has been posted;
				// the Handler delivers it on its own looper.
				if (pendingHandler != null) {
					pendingHandler.sendEmptyMessage(pendingMessage);
				}
			}
		});
    }
    
    /**
     * Writes one JPEG at the given quality after deleting any existing file, with no compressor
     * pass and no size bound. Example: quality 80 yields exactly one quality-80 encode. The
     * pending shoot handler is neither read nor cleared.
     */
    public static void savePic(final Bitmap bitmap, final String fileName, final int quality, final ResultCallback callback) {
    	if(bitmap == null) {
    		if(null != callback) {
    			ApplicationManager.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callback.onResult(null);
					}
				});
    		}
    		return;
    	}
    	ApplicationManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				File file = new File(fileName);
		        File dir = file.getParentFile();
		        if (!dir.exists()) {
		            dir.mkdirs();
		        }
		        if (file.exists()) {
		            file.delete();
		        }
		        FileOutputStream out = null;
		        boolean failed = false;
		        try {
		            out = new FileOutputStream(file);
		            bitmap.compress(CompressFormat.JPEG, quality, out);
		            out.flush();
		            out.close();
		        } catch (IOException e) {
		            e.printStackTrace();
		            failed = true;
		        } finally {
		            // Closing again covers the path where compress or flush threw before the close
		            // in the try; for a stream already closed, close has no effect under the
		            // Closeable contract.
		            try {
		                if (out != null) {
		                    out.close();
		                }
		            } catch (IOException e) {
		                e.printStackTrace();
		            }
		        }
		        
		        final File result = failed ? null : file;
		        if(null != callback) {
		        	ApplicationManager.runOnUiThread(new Runnable() {
		    			@Override
		    			public void run() {
		    				callback.onResult(result);
		    			}
		    		});
		        }
			}
		});
    }
    
    

    /**
     * Draws the group's children and stacks the resource image below them, scaled to the group's
     * width with its aspect kept. Example: group width 1080 and a 540x200 image give 1080*200/540
     * = 400 extra rows; children summing to 1500 give a 1900-row bitmap with the image drawn at
     * y=1500.
     */
    public static void shootYunShiViewGroup(ViewGroup viewgroup, int resource) {
        Bitmap temp = null;
        if (viewgroup != null) {
            try {
                int allheight = 0;

                for (int i = 0; i < viewgroup.getChildCount(); i++) {
                    allheight += viewgroup.getChildAt(i).getHeight();
                }
                temp = BitmapFactory.decodeResource(ApplicationManager.ctx.getResources(), resource);
                // Multiplying before dividing keeps integer precision; the other order would round
                // the ratio to a whole number first.
                int tempadderheight = viewgroup.getWidth() * temp.getHeight() / temp.getWidth();
                allheight = allheight + tempadderheight;
                Bitmap bitmap = Bitmap.createBitmap(viewgroup.getWidth(), allheight, Bitmap.Config.ARGB_8888);
                //新建一个画布，是空的<--ps中新建一个透明背景的图层，Bitmap就是一个图层，所开的大小一样
                Canvas canvas = new Canvas(bitmap);
                //画布是要在View上，之下的工作不是在View上，而是开辟一个新的图层（bitmap），
                //在这个图层上进行了画，画完了，直接拿到内存中。
                viewgroup.draw(canvas);
                // temp now refers to the scaled copy, which is the one the finally block recycles.
                temp = Bitmap.createScaledBitmap(temp, viewgroup.getWidth(), tempadderheight, true);
                Paint tempPaint = new Paint();
                tempPaint.setAntiAlias(true);
                tempPaint.setFilterBitmap(true);
                canvas.drawBitmap(temp, 0, allheight - tempadderheight, tempPaint);
                String tempdir = AppConstants.tempDir + "shot.jpg";
                // The bitmap is not recycled here because the executor thread still reads it.
                savePic(bitmap, tempdir);

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (null != temp && !temp.isRecycled()) {
                    temp.recycle();
                }
            }
        }
    }

    /**
     * Same as shootViewGroup but with the logo bands and the extra 80dp of height from
     * captureViewGroupCropped.
     */
    public static void shootViewGroupAddLogo(ViewGroup viewgroup) {
        String tempdir = AppConstants.tempDir + "shot.jpg";
        savePic(captureViewGroup(viewgroup, true), tempdir);
    }

    /**
     * Draws the group at its own size and, when asked, places adlogo 20dp from the top and left.
     * Returns null for a null group; if drawing throws after creation, the partly drawn bitmap is
     * returned. The caller owns the result.
     */
    public static Bitmap takeRelativeLayoutScreenShot(ViewGroup relat, boolean isAddLogo) {
        if (relat == null)
            return null;
        Bitmap tempLogo = null;
        Bitmap bitmap = null;
        try {
            //把一个view转换成图片
            //paint用来作画笔：
            Paint mypaint = new Paint();
            //抗锯齿
            mypaint.setAntiAlias(true);
            //过滤
            mypaint.setFilterBitmap(true);
            bitmap = Bitmap.createBitmap(relat.getWidth(), relat.getHeight(), Bitmap.Config.ARGB_8888);
            //新建一个画布，是空的<--ps中新建一个透明背景的图层，Bitmap就是一个图层，所开的大小一样
            Canvas canvas = new Canvas(bitmap);
            //画布是要在View上，之下的工作不是在View上，而是开辟一个新的图层（bitmap），
            //在这个图层上进行了画，画完了，直接拿到内存中。
            relat.draw(canvas);
            if (isAddLogo) {
                tempLogo = BitmapFactory.decodeResource(ApplicationManager.ctx.getResources(), R.drawable.adlogo);
                if (tempLogo != null) {
                    canvas.drawBitmap(tempLogo, CommonUtils.dip2px(ApplicationManager.ctx, 20), CommonUtils.dip2px(
                            ApplicationManager.ctx, 20), mypaint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != tempLogo && !tempLogo.isRecycled()) {
                tempLogo.recycle();
            }
        }
        return bitmap;

    }

    /**
     * Saves the relative-layout capture to the shared temp shot path.
     */
    public static void shootRelativeLayoutView(ViewGroup relat, boolean addLogo) {
        String tempdir = AppConstants.tempDir + "shot.jpg";
        savePic(takeRelativeLayoutScreenShot(relat, addLogo), tempdir);

    }

    /**
     * shootHeight is passed as cutheight, so it removes that many rows from the bottom of the
     * view.
     */
    public static void shootView(View v, int shootHeight) {
        String tempdir = AppConstants.tempDir + "shot.jpg";
        savePic(captureView(v, shootHeight, false), tempdir);
    }

    /**
     * Full-height capture of the stacked children, saved to the temp shot path.
     */
    public static void shootViewGroup(ViewGroup viewgroup) {
        String tempdir = AppConstants.tempDir + "shot.jpg";
        savePic(captureViewGroup(viewgroup, false), tempdir);
    }

    /**
     * cutheight removes that many rows from the bottom of the summed child height.
     */
    public static void shootViewGroup(ViewGroup viewgroup, int cutheight) {
        String tempdir = AppConstants.tempDir + "shot.jpg";
        savePic(captureViewGroupCropped(viewgroup, cutheight, false), tempdir);
    }

    /**
     * Stores the handler before saving, so the message fires after the file is written. The
     * handler is cleared once that save takes it.
     */
    public static void shoot(Activity activity, Handler handler, int message) {
        // The fields are set before the capture, which runs inside the savePic argument list, so
        // the handler is in place when savePic takes it. The message is sent only if the capture
        // yields a bitmap.
        callbackHandler = null;
        String tempdir = AppConstants.tempDir + "shot.jpg";
        callbackHandler = handler;
        callbackMessage = message;
        savePic(captureActivity(activity), tempdir);

    }

    /**
     * This save also takes any handler still pending from an earlier shoot call.
     */
    public static void shoot(Activity activity) {
        String tempdir = AppConstants.tempDir + "shot.jpg";
        savePic(captureActivity(activity), tempdir);
    }

    /**
     * Writes on the caller's thread to a caller-chosen path through saveBitmap, and leaves any
     * pending handler untouched.
     */
    public static void shootActivity(Activity activity, String fileName) {
        new File(fileName).getParentFile().mkdirs();
        saveBitmap(captureActivity(activity), fileName);
    }

    /**
     * The full web view content goes to savePic, which bounds it to 720x1920 on the executor.
     */
    public static void shootWebView(WebView webView) {
        String tempdir = AppConstants.tempDir + "shot.jpg";
        savePic(captureWebView(webView), tempdir);
    }

    /**
     * Same ordering as the Activity shoot: the handler is stored before the capture and is taken
     * by savePic.
     */
    public static void shootWebView(WebView webView, Handler handler, int message) {
        callbackHandler = null;
        String tempdir = AppConstants.tempDir + "shot.jpg";
        callbackHandler = handler;
        callbackMessage = message;
        savePic(captureWebView(webView), tempdir);
    }

    /**
     * onResult runs on the UI thread with the written file, or null when the bitmap was null or a
     * write threw.
     */
    public interface ResultCallback {
        public void onResult(File file);
    }
}
