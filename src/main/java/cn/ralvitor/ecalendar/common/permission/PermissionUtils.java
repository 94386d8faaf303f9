/*
 * Wraps RxPermissions so callers can check runtime permissions, open the app's settings page, and
 * request permissions, with results delivered through PermissionCallback or PermissionListener. A
 * request takes one of two paths. requestEachPermiss collects one PermissionResult per emitted
 * permission and hands the array over when the stream completes. requestPermissFinal reports a
 * single flag for the whole set. requestPermiss first goes through requestPermissionDialog, which
 * may show a UserPermissionOneDialog and then requests only when that dialog's close button is
 * clicked. The listener variants adapt PermissionListener onto these two callback paths.
 */
package cn.ralvitor.ecalendar.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.FragmentActivity;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.UserPermissionOneDialog;

import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscriber;
import rx.functions.Action1;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PermissionUtils {
    /**
     * Dialog type codes; requestPermissionDialog hands 0, 1, 2 or 4 to UserPermissionOneDialog,
     * matching these values.
     */
    public static final int TYPE_CAMERA = 0;
    public static final int TYPE_AUDIO = 1;

    public static final int TYPE_LOCATION = 2;
    public static final int TYPE_CALENDAR = 3;
    public static final int TYPE_STORAGE = 4;

    /**
     * NEW_TASK is added because the context passed to gotoPermissionSetting need not be an
     * Activity, and Android needs that flag to start an activity from other contexts.
     */
    private static Intent buildAppSettingsIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * 单个权限检测
     *
     * @param context
     * @param permission
     * @return true 允许，false 禁止
     */
    public static boolean checkPermission(Context context, String permission) {
        // PermissionChecker may also report a denial through app-ops; anything other than
        // PERMISSION_GRANTED counts as false.
        return (PackageManager.PERMISSION_GRANTED == PermissionChecker.checkSelfPermission(context, permission));
    }

    public static boolean checkStoragePermiss(Context context) {
        // Same check as checkPermission, fixed to WRITE_EXTERNAL_STORAGE.
        return (PackageManager.PERMISSION_GRANTED == PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE"));
    }
    public static void gotoPermissionSetting(Context context) {
        String packageName = context.getPackageName();
        try {
            // Opens this app's details page in system settings; if starting it throws, the general
            // settings screen is tried instead, and a second failure is only printed.
            context.startActivity(buildAppSettingsIntent(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
    public static void requestEachPermiss(final Activity activity,final PermissionCallback callback, String... permissions) {
        // One slot per requested permission, filled in emission order and handed to the callback
        // as a whole once the stream completes.
        final PermissionResult[] results = new PermissionResult[permissions.length];
    new RxPermissions(activity)
        .requestEach(permissions)
        .subscribe(new Subscriber<Permission>() {
            // Next free slot in results, advanced once per onNext of this subscription.
            int index = 0;
          @Override public void onCompleted() {
              if(callback!=null) {
                  // Delivers the array built by onNext; requesting CAMERA then RECORD_AUDIO gives
                  // a two-entry array in the order the results were emitted.
                  callback.onResult(results);
              }
          }

          @Override public void onError(Throwable e) {
          }

          @Override public void onNext(Permission permission) {
              // Copies the three fields of the library's Permission into the package's own
              // PermissionResult.
              PermissionResult result = new PermissionResult();
              result.granted = permission.granted;
              result.name = permission.name;
              result. shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
              results[index] = result;
              index++;
          }
        });
    }
    /**
     * 申请权限
     * @param activity
     * @param permissions 权限
     * @param callback 回调
     */
    public static void requestPermiss(Activity activity,final PermissionCallback callback, String... permissions){
        // Goes through the explanation-dialog path with empty content; the request itself is made
        // by requestPermissFinal.
        requestPermissionDialog(activity,callback,"",permissions);
    }

    public static void requestPermissFinal(Activity activity,final PermissionCallback callback, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions request emits one Boolean for the whole set, true only when every listed
        // permission is granted.
        rxPermissions.request(permissions)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if(callback != null) {
                            callback.onResult(granted);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                    }
                });
    }
    /**
     * Same request as requestEachPermiss; the listener gets one result per permission.
     */
    public static void requestEachPermissions(Activity activity, final PermissionListener listener, String... permissions) {
        requestEachPermiss(activity, new PermissionCallback() {
            @Override
            public void onResult(PermissionResult... results) {
                if (listener != null) {
                    listener.onRequestResults(results);
                }
            }
        }, permissions);
    }

    /**
     * Same request as requestPermissFinal; the listener hears whether all were granted.
     */
    public static void requestPermission(Activity activity, final PermissionListener listener, String... permissions) {
        requestPermissFinal(activity, new PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                if (listener != null) {
                    listener.onRequestGranted(granted);
                }
            }
        }, permissions);
    }
    public static void requestPermissionDialog(final Activity activity,final PermissionCallback callback, String content,final String... permissions){
        // The set is used only for membership tests, so duplicates don't matter; the original
        // array is still what gets requested.
        Set<String> set = new HashSet<>(Arrays.asList(permissions));
        // -1 means none of the checked permissions is missing; otherwise it holds the code of the
        // first missing one in the order camera, audio, fine location, storage. For example,
        // CAMERA granted and RECORD_AUDIO denied gives 1.
        int type = -1;
        if(set.contains(Manifest.permission.CAMERA)){
            // The checks run against ApplicationManager.ctx, not the activity argument.
            boolean result = checkPermission(ApplicationManager.ctx, Manifest.permission.CAMERA);
            if(!result){
                type = 0;
            }
        }
        // Each later check runs only while type is still -1, so the first missing permission
        // decides the dialog type.
        if(type == -1){
            if(set.contains(Manifest.permission.RECORD_AUDIO)){
                boolean result = checkPermission(ApplicationManager.ctx, Manifest.permission.RECORD_AUDIO);
                if(!result){
                    type = 1;
                }
            }
        }
        if(type == -1){
            if(set.contains(Manifest.permission.ACCESS_FINE_LOCATION)){
                boolean result = checkPermission(ApplicationManager.ctx, Manifest.permission.ACCESS_FINE_LOCATION);
                if(!result){
                    type = 2;
                }
            }
        }
        if(type == -1){
            if(set.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                boolean result = checkPermission(ApplicationManager.ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if(!result){
                    type = 4;
                }
            }
        }
        if(type != -1) {
            UserPermissionOneDialog dialog = new UserPermissionOneDialog();
            dialog.setType(type);
            dialog.setContent(content);
            // The request is made only when the dialog's close button is clicked; until then the
            // callback is not called.
            dialog.setCloseButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestPermissFinal(activity,callback,permissions);
                }
            });
            // With a null or finishing activity, no dialog is shown and no request is made.
            // Showing it needs the activity to be a FragmentActivity for
            // getSupportFragmentManager.
            if(activity != null && !activity.isFinishing()){
                dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), UserPermissionOneDialog.class.getName());
            }
        }else{
            // Every checked permission is already granted, or none of the four is in the list, so
            // the request is made without a dialog.
            requestPermissFinal(activity,callback,permissions);
        }
    }
    public static void shouldShowRequestPermissionRationale(Activity activity,final PermissionCallback callback,String... permissions){
        RxPermissions rxPermissions = new RxPermissions(activity);
        // The Boolean passed to onResult(boolean) is the rationale answer from RxPermissions, not
        // a grant state; errors are only printed.
        rxPermissions.shouldShowRequestPermissionRationale(activity,permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if(callback != null) {
                    callback.onResult(granted);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable t) {
                t.printStackTrace();
            }
        });
    }
}
