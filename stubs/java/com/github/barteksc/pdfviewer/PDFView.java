// Stand-in for AndroidPdfViewer (barteksc, com.github.barteksc:android-pdf-viewer), which Maven Central
// does not serve (and whose forks need ARM-only native PDFium). Only the calls a PDF screen makes are
// provided: no page is rendered; the view shows which file it holds.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

/**
 * Shows the name and size of the PDF file given with fromFile(file).load() (or that it is missing),
 * centred, in place of the rendered pages.
 */
public class PDFView extends RelativeLayout {

    private final TextView mInfoView;
    private File mFile;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInfoView = new TextView(context);
        mInfoView.setGravity(Gravity.CENTER);
        mInfoView.setTextColor(Color.DKGRAY);
        mInfoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        mInfoView.setPadding(padding, padding, padding, padding);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mInfoView, lp);
    }

    /** Starts loading the given file; nothing happens until load() on the result. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** The file of the last load(), or null. */
    public File getFile() {
        return mFile;
    }

    /** The text shown in place of the pages. */
    public CharSequence getInfoText() {
        return mInfoView.getText();
    }

    private void show(File file) {
        mFile = file;
        if (file == null) {
            mInfoView.setText("");
        } else if (!file.isFile()) {
            mInfoView.setText(file.getName() + "\n文件不存在");
        } else {
            mInfoView.setText(file.getName() + "\n" + formatSize(file.length()));
        }
    }

    private static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }

    /** The settings of one load. */
    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /** Shows the file in the view. */
        public void load() {
            show(file);
        }
    }
}
