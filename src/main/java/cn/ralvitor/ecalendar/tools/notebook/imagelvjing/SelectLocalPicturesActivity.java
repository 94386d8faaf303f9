package cn.ralvitor.ecalendar.tools.notebook.imagelvjing;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 本地相册多选：按相册浏览手机中的图片，选中后返回pictures（路径）与orientation（旋转角度）
 * Extras: only (single pick), imagesNum (pictures the caller already holds), canselectPicNums
 * (the most the caller may hold, -1 for no limit).
 */
public class SelectLocalPicturesActivity extends EFragmentActivity implements View.OnClickListener {
    private static final int REQUEST_PERMISSION = 1;

    /** 一张本地图片 */
    static class LocalPicture {
        String path;
        int orientation;
        String bucket;
    }

    private GridView gridView;
    private ListView bucketListView;
    private View bucketLayout;
    private View loadingView;
    private View noPermissionLayout;
    private TextView titleText;
    private TextView completeText;
    private View backButton, headCategory, completeLayout, setPermission;

    private boolean singleSelect;
    private int canSelectCount;
    private final ArrayList<LocalPicture> allPictures = new ArrayList<>();
    private final ArrayList<LocalPicture> shownPictures = new ArrayList<>();
    private final ArrayList<LocalPicture> selected = new ArrayList<>();
    private final LinkedHashMap<String, ArrayList<LocalPicture>> buckets = new LinkedHashMap<>();
    private final LruCache<String, Bitmap> thumbCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final PictureAdapter adapter = new PictureAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectlocalpictures);
        setTheme((ViewGroup) findViewById(R.id.rlRoot));
        singleSelect = getIntent().getBooleanExtra("only", false);
        int held = getIntent().getIntExtra("imagesNum", 0);
        int max = getIntent().getIntExtra("canselectPicNums", 9);
        canSelectCount = singleSelect ? 1 : max < 0 ? Integer.MAX_VALUE : Math.max(0, max - held);

        backButton = findViewById(R.id.buttonBack);
        gridView = findViewById(R.id.gridView1);
        bucketListView = findViewById(R.id.listView1);
        bucketLayout = findViewById(R.id.layout_listview);
        headCategory = findViewById(R.id.layout_head_category);
        titleText = findViewById(R.id.textViewTitle);
        completeLayout = findViewById(R.id.layout_complete);
        completeText = findViewById(R.id.textView1);
        loadingView = findViewById(R.id.loadingView1);
        noPermissionLayout = findViewById(R.id.llNoPermission);
        setPermission = findViewById(R.id.ll_set_permission);
        backButton.setOnClickListener(this);
        headCategory.setOnClickListener(this);
        completeLayout.setOnClickListener(this);
        setPermission.setOnClickListener(this);
        bucketLayout.setVisibility(View.GONE);
        gridView.setAdapter(adapter);
        titleText.setText(R.string.album);
        updateCompleteText();
        if (hasPermission()) {
            loadPictures();
        } else {
            noPermissionLayout.setVisibility(View.VISIBLE);
        }
    }

    private String readPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(this, readPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && hasPermission()) {
            noPermissionLayout.setVisibility(View.GONE);
            loadPictures();
        }
    }

    /** 后台读取媒体库中的全部图片，按相册分组 */
    private void loadPictures() {
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<LocalPicture> list = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION,
                                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                            null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    while (cursor != null && cursor.moveToNext()) {
                        LocalPicture p = new LocalPicture();
                        p.path = cursor.getString(0);
                        p.orientation = cursor.getInt(1);
                        p.bucket = cursor.getString(2);
                        if (p.path != null) {
                            list.add(p);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPictures(list);
                    }
                });
            }
        }).start();
    }

    private void showPictures(ArrayList<LocalPicture> list) {
        loadingView.setVisibility(View.GONE);
        allPictures.clear();
        allPictures.addAll(list);
        buckets.clear();
        for (LocalPicture p : list) {
            String name = p.bucket == null ? "" : p.bucket;
            ArrayList<LocalPicture> bucket = buckets.get(name);
            if (bucket == null) {
                bucket = new ArrayList<>();
                buckets.put(name, bucket);
            }
            bucket.add(p);
        }
        final ArrayList<String> names = new ArrayList<>();
        names.add(getString(R.string.album));
        names.addAll(buckets.keySet());
        bucketListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        bucketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                titleText.setText(names.get(position));
                showBucket(position == 0 ? allPictures : buckets.get(names.get(position)));
                bucketLayout.setVisibility(View.GONE);
            }
        });
        showBucket(allPictures);
    }

    private void showBucket(ArrayList<LocalPicture> list) {
        shownPictures.clear();
        shownPictures.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void updateCompleteText() {
        completeText.setText(getString(R.string.complete) + (singleSelect ? "" : "(" + selected.size() + (canSelectCount == Integer.MAX_VALUE ? "" : "/" + canSelectCount) + ")"));
    }

    /** 选中/取消一张；单选时选中即返回 */
    private void toggle(LocalPicture p) {
        if (selected.contains(p)) {
            selected.remove(p);
        } else if (singleSelect) {
            selected.clear();
            selected.add(p);
            finishWithResult();
            return;
        } else if (selected.size() >= canSelectCount) {
            CommonUtils.Toast(this, getString(R.string.addedit_record_attachment_picture_count_str, String.valueOf(canSelectCount)));
            return;
        } else {
            selected.add(p);
        }
        updateCompleteText();
        adapter.notifyDataSetChanged();
    }

    private void finishWithResult() {
        ArrayList<String> pictures = new ArrayList<>();
        ArrayList<Integer> orientations = new ArrayList<>();
        for (LocalPicture p : selected) {
            pictures.add(p.path);
            orientations.add(p.orientation);
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("pictures", pictures);
        data.putIntegerArrayListExtra("orientation", orientations);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == headCategory) {
            bucketLayout.setVisibility(bucketLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == completeLayout) {
            if (selected.isEmpty()) {
                finish();
            } else {
                finishWithResult();
            }
        } else if (v == setPermission) {
            ActivityCompat.requestPermissions(this, new String[]{readPermission()}, REQUEST_PERMISSION);
        }
    }

    /** 缩略图：按约160px取样解码，放入缓存后刷新 */
    private void loadThumb(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int sample = 1;
                while (opts.outWidth / (sample * 2) >= 160 && opts.outHeight / (sample * 2) >= 160) {
                    sample *= 2;
                }
                opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
                final Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            thumbCache.put(path, bitmap);
                            adapter.loading.remove(path);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    private class PictureAdapter extends BaseAdapter {
        private final java.util.HashSet<String> loading = new java.util.HashSet<>();

        @Override
        public int getCount() {
            return shownPictures.size();
        }

        @Override
        public Object getItem(int position) {
            return shownPictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.select_pictures_from_device_activity_item, parent, false);
            }
            final LocalPicture p = shownPictures.get(position);
            ImageView thumb = convertView.findViewById(R.id.imageView1);
            ImageView check = convertView.findViewById(R.id.imageView2);
            Bitmap bitmap = thumbCache.get(p.path);
            thumb.setImageBitmap(bitmap);
            if (bitmap == null && loading.add(p.path)) {
                loadThumb(p.path);
            }
            check.setVisibility(selected.contains(p) ? View.VISIBLE : View.INVISIBLE);
            convertView.findViewById(R.id.linearLayoutSelect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(p);
                }
            });
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(p);
                }
            });
            return convertView;
        }
    }
}
