// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, package com.bigkoo.pickerview),
// which Maven Central does not serve. Only the members this app calls are provided; the wheels are
// not rebuilt: the options are listed in a plain dialog.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists the options under the title. Choosing one closes the dialog and reports
 * its index through OnOptionsSelectListener.onOptionsSelect(index, 0, 0, null).
 *
 * Each option is labelled by its public getPickerViewText() when it has one (the library's
 * IPickerViewData), otherwise by toString().
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private List<T> options = new ArrayList<>();
    private AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
    }

    /** The options to choose from (one level). */
    public void setPicker(List<T> optionsItems) {
        this.options = optionsItems == null ? new ArrayList<T>() : optionsItems;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            show();
        }
    }

    public void show() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        final List<T> shown = options;
        String[] labels = new String[shown.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = labelOf(shown.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null && which >= 0 && which < shown.size()) {
                            listener.onOptionsSelect(which, 0, 0, null);
                        }
                    }
                })
                .setNegativeButton("取消", null);
        if (title != null && !title.isEmpty()) {
            builder.setTitle(title);
        }
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static String labelOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            if (method.getParameterTypes().length == 0) {
                method.setAccessible(true);
                Object text = method.invoke(item);
                if (text != null) {
                    return text.toString();
                }
            }
        } catch (Exception ignored) {
            // no getPickerViewText(): fall back to toString()
        }
        return String.valueOf(item);
    }
}
