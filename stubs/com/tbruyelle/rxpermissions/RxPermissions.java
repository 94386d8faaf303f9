/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions.RxPermissions), the RxJava 1 edition.
 * Not served: that edition was published on JCenter only; later ones use RxJava 2/3 and another
 * package.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Asks the user for runtime permissions through the Activity and emits the answers. Permissions
 * already granted are answered at once; the others are asked in one system dialog through a
 * headless fragment that receives the result.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits one Permission per name, in the given order, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            call(subscriber);
                        }
                    });
                    return;
                }
                List<String> toAsk = new ArrayList<>();
                for (String name : permissions) {
                    if (!isGranted(name)) {
                        toAsk.add(name);
                    }
                }
                if (toAsk.isEmpty()) {
                    for (String name : permissions) {
                        subscriber.onNext(new Permission(name, true, false));
                    }
                    subscriber.onCompleted();
                    return;
                }
                fragment().ask(toAsk.toArray(new String[0]), new ResultCallback() {
                    @Override
                    public void onResult(Map<String, Boolean> answers) {
                        for (String name : permissions) {
                            Boolean answer = answers.get(name);
                            boolean granted = answer != null ? answer : isGranted(name);
                            subscriber.onNext(new Permission(name, granted,
                                    !granted && mActivity.shouldShowRequestPermissionRationale(name)));
                        }
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    /** Emits true when every permission is granted, false when any is denied. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(new Func1<Permission, Boolean>() {
            @Override
            public Boolean call(Permission permission) {
                return permission.granted;
            }
        });
    }

    /** Emits true when the Activity should explain at least one of the not-granted permissions. */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        for (String name : permissions) {
            if (!isGranted(name) && activity.shouldShowRequestPermissionRationale(name)) {
                return Observable.just(true);
            }
        }
        return Observable.just(false);
    }

    public boolean isGranted(String permission) {
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment fragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    interface ResultCallback {
        void onResult(Map<String, Boolean> answers);
    }

    /** Headless fragment that starts the system request and hands its answer back. */
    public static class PermissionsFragment extends Fragment {
        private final Map<Integer, ResultCallback> pending = new HashMap<>();
        private int nextRequestCode = 42;

        void ask(String[] permissions, ResultCallback callback) {
            int requestCode = nextRequestCode++;
            pending.put(requestCode, callback);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ResultCallback callback = pending.remove(requestCode);
            if (callback == null) {
                return;
            }
            Map<String, Boolean> answers = new HashMap<>();
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                answers.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
            }
            callback.onResult(answers);
        }
    }
}
