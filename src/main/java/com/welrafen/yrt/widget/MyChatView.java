package com.welrafen.yrt.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Chart area of the medication record screen (R.id.chatView). The screen only binds it and feeds
 * it nothing; the record itself is drawn by the pie chart next to it, so this view just takes its
 * place in the layout.
 */
public class MyChatView extends View {

    public MyChatView(Context context) {
        super(context);
    }

    public MyChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
