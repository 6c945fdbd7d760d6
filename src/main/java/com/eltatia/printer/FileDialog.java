/*
 * The current folder and its sorted names live in two fields that loadFileList refills together.
 * showDialog builds an AlertDialog from those names. Choosing a folder reloads the fields and
 * calls showDialog again, so browsing is a chain of fresh dialogs. Listeners are told in the order
 * they were added.
 */
package com.eltatia.printer;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File picker over a folder: lists its folders and files by name, with ".." to go up; choosing a
 * folder opens it, choosing a file closes the dialog and tells the listeners.
 */
public class FileDialog {

    private static final String PARENT_DIR = "..";

    /**
     * Told the file the user chose.
     */
    public interface FileSelectedListener {
        void fileSelected(File file);
    }

    private final Activity activity;
    private final List<FileSelectedListener> fileListeners = new ArrayList<>();
    private File currentPath;
    private String[] fileList;

    public FileDialog(Activity activity, File path) {
        this.activity = activity;
        this.currentPath = path;
        loadFileList(path);
    }

    public void addFileListener(FileSelectedListener listener) {
        fileListeners.add(listener);
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(currentPath.getPath());
        builder.setItems(fileList, (dialog, which) -> {
            String fileChosen = fileList[which];
            // ".." maps to the parent folder; any other name is resolved inside currentPath.
            File chosenFile = PARENT_DIR.equals(fileChosen) ? currentPath.getParentFile() : new File(currentPath, fileChosen);
            dialog.dismiss();
            // isDirectory is false for a path that no longer exists, so such a pick reaches the
            // listeners as a file.
            if (chosenFile.isDirectory()) {
                loadFileList(chosenFile);
                showDialog();
            } else {
                for (FileSelectedListener listener : fileListeners) {
                    listener.fileSelected(chosenFile);
                }
            }
        });
        builder.show();
    }

    private void loadFileList(File path) {
        currentPath = path;
        List<String> names = new ArrayList<>();
        // The root has no parent, so ".." is left out there. This is why getParentFile in the
        // click handler never yields null.
        if (path.getParentFile() != null) {
            names.add(PARENT_DIR);
        }
        // list() returns null when the path is not a readable folder, and the dialog then shows
        // only "..", or nothing at the root.
        String[] children = path.list();
        if (children != null) {
            // Sorts by String order: upper-case names come before lower-case ones, and folders are
            // mixed with files.
            Arrays.sort(children);
            names.addAll(Arrays.asList(children));
        }
        fileList = names.toArray(new String[0]);
    }
}
