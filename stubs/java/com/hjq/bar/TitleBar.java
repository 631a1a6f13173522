// Stand-in for the TitleBar library (com.hjq.bar is not served on Maven Central): a back button on
// the left, the title, and a right button whose text the layout gives (app:rightTitle).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBar extends LinearLayout {
    private final TextView titleView;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // The left button here is always the fixed text 返回 and reads no layout attribute, while
        // the TitleBar library shows a back icon by default and lets the layout set app:leftTitle.
        TextView leftView = addText("返回", 0);
        titleView = addText(array.getString(R.styleable.TitleBar_title), 1);
        titleView.setGravity(Gravity.CENTER);
        String right = array.getString(R.styleable.TitleBar_rightTitle);
        TextView rightView = addText(right, 0);
        rightView.setVisibility(right == null ? INVISIBLE : VISIBLE);
        array.recycle();
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(this);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(this);
        });
    }

    private TextView addText(CharSequence text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }
}
