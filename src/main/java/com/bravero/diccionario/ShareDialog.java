/*
 * Previews a WordEntry's HTML definition in the ventanacompartirv2 layout, with an accept and a
 * cancel button. Accept gets a DismissClickListener; cancel gets a ShareCancelListener, which
 * reports false to shareTask. Nothing here assigns shareTask, so the caller must set it for cancel
 * to report anything.
 */
package com.bravero.diccionario;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Button;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

import app.resids.ColorIds;
import app.resids.DrawableIds;
import app.resids.LayoutIds;
import app.resids.StringIds;
import app.resids.ViewIds;
import app.search.model.Callback;
import app.search.model.WordEntry;

import com.bravero.utilidades.AppUtils;

public class ShareDialog extends Dialog {

    Button  acceptButton;
    Button cancelButton;
    Callback shareTask;
    HtmlTextView textView;
    Context context;
    WordEntry item;

    /**
     * activity must be an Activity, because its WindowManager is reached through a cast; a plain
     * Context throws ClassCastException.
     */
    public ShareDialog(Context activity, WordEntry item) {
        super(activity);
        this.context = activity;
        this.item = item;
        setContentView(LayoutIds.ventanacompartirv2);
        textView = (HtmlTextView) findViewById(ViewIds.webShare);
        acceptButton = (Button) findViewById(ViewIds.button1);
        cancelButton = (Button) findViewById(ViewIds.button2);
        textView.setBackgroundResource(DrawableIds.background);
        textView.setTextColor(activity.getResources().getColor((ColorIds.negro)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Sizes the view with the activity's WindowManager before any HTML is set.
        AppUtils.measureAndLayoutView(((Activity) activity).getWindowManager(), getContext(), textView);
        textView.setHtml(item.getDefinition(),
                new HtmlResImageGetter(textView));
        setTitle(activity.getString(StringIds.txtWinComparte));
        acceptButton.setOnClickListener(new DismissClickListener(this, activity));
        cancelButton.setOnClickListener(new ShareCancelListener(this));

    }

    public void showFullWidth() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(this.getWindow().getAttributes());

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window's attributes are copied, widened to MATCH_PARENT with a height that wraps
        // content, and applied after show.
        this.show();
        this.getWindow().setAttributes(layoutParams);
    }

}
