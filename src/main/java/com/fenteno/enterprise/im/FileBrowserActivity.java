/*
 * Lets the user walk the file system and pick a file, returning its absolute path as the activity
 * result. showDirectory rebuilds two parallel lists, mFiles and the adapter's names, so a clicked
 * position maps to the right File. Clicking a directory reopens showDirectory on it; clicking a
 * file ends the activity with RESULT_OK. Back steps up one level while the listing starts with a
 * readable parent.
 */
package com.fenteno.enterprise.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.common.activity.UI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 文件浏览：列出目录里的文件夹和文件，点文件夹进入，点“..”返回上一级，点文件返回其路径（extra "EXTRA_DATA_PATH"）
 */
public class FileBrowserActivity extends UI {

    /**
     * Label shown for the parent entry; the parent File itself sits at index 0 of mFiles.
     */
    private static final String PARENT = "..";

    private TextView mTextViewPath;
    private ArrayAdapter<String> mAdapter;
    /**
     * Parallel to the adapter's strings, with the same order and size, so one list position
     * indexes both.
     */
    private final List<File> mFiles = new ArrayList<>();
    /**
     * The directory currently shown, which onBackPressed uses to find the level above.
     */
    private File mDirectory;

    public static void startActivityForResult(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, FileBrowserActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);
        mTextViewPath = findViewById(R.id.file_browser_path);
        ListView listView = findViewById(R.id.file_browser_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = mFiles.get(position);
                if (file.isDirectory()) {
                    showDirectory(file);
                } else {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_DATA_PATH", file.getAbsolutePath());
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        // Starts at external storage when it is readable, and otherwise falls back to the app's
        // private files directory.
        File root = Environment.getExternalStorageDirectory();
        showDirectory(root != null && root.canRead() ? root : getFilesDir());
    }

    private void showDirectory(File directory) {
        mDirectory = directory;
        mTextViewPath.setText(directory.getAbsolutePath());
        mFiles.clear();
        List<String> names = new ArrayList<>();
        File parent = directory.getParentFile();
        // The parent entry is added only when the parent is readable, so no ".." appears at the
        // root or below a parent that cannot be read.
        if (parent != null && parent.canRead()) {
            mFiles.add(parent);
            names.add(PARENT);
        }
        // listFiles returns null on an I/O error or for a non-directory, which leaves only the
        // parent entry in the listing.
        File[] children = directory.listFiles();
        if (children != null) {
            // folders first, then by name; hidden files left out
            Arrays.sort(children, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        // For example, folder "b", file "A.txt" and folder "a" sort to a, b,
                        // A.txt, because folders come first and case is ignored when names are
                        // compared.
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File child : children) {
                // Names starting with a dot are left out of both lists, which keeps the two lists
                // aligned.
                if (!child.getName().startsWith(".")) {
                    mFiles.add(child);
                    // Folders get a trailing slash so they can be told apart from files.
                    names.add(child.isDirectory() ? child.getName() + "/" : child.getName());
                }
            }
        }
        // Swaps the adapter content in one pass, only after mFiles is complete.
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();
    }

    /** 返回键先回到上一级目录 */
    @Override
    public void onBackPressed() {
        File parent = mDirectory == null ? null : mDirectory.getParentFile();
        // Goes up only when the current listing starts with the parent entry, meaning the parent
        // was readable when the listing was built. Otherwise the activity closes without setting a
        // result.
        if (parent != null && parent.canRead() && !mFiles.isEmpty() && mFiles.get(0).equals(parent)) {
            showDirectory(parent);
        } else {
            super.onBackPressed();
        }
    }
}
