package com.welrafen.yrt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.welrafen.yrt.R;
import com.welrafen.yrt.base.BaseActivity;

import java.io.File;

/**
 * Shows a local PDF file, such as an exported report. The file's path comes in the "data" extra.
 */
public class PDFActivity extends BaseActivity {

    @BindView(R.id.pdfView)
    PDFView mPDFView;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_pdf;
    }

    @Override
    public void onCreateActivity(@Nullable Bundle savedInstanceState) {
        initToolbar("查看PDF");
        String path = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            showToast("文件不存在");
            return;
        }
        mPDFView.fromFile(new File(path)).load();
    }
}
