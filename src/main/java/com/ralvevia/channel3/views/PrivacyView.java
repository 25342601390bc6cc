package com.ralvevia.channel3.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralvevia.channel3.Util;

/**
 * Non-cancelable dialog whose OK button stays disabled until the terms box is checked.
 */
public class PrivacyView extends AlertDialog {



    /*| User Terms Agreement state */
    private boolean                 termState = false;

    /*| Tag to track this view */
    private long                    tag;


    public PrivacyView(Context context) {
        super(context);
    }
    public PrivacyView(Context context, int theme){ super(context, theme); }
    public PrivacyView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){ super(context, cancelable, cancelListener); }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the buttons and layout exist only after the base onCreate builds the
        // content.
        super.onCreate(savedInstanceState);

        /*| Can't cancel the popup */
        this.setCancelable(false);

        /*| Set the OK button the disabled */
        Button                  btn = this.getButton(BUTTON_POSITIVE);
        // OK starts disabled to match the unchecked terms box.
        btn.setEnabled(false);

        /*| make the description text view scrollable */
        View v = findViewById(Util.getResID("id", "privacy_view"));
        TextView                textView = (TextView)v.findViewById(Util.getResID("id", "txtPrivacyDescription"));
        textView.setMovementMethod(new ScrollingMovementMethod());

        CheckBox checkTerm = (CheckBox)v.findViewById(Util.getResID("id", "checkTerm"));
        checkTerm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /*| On click, inverse the state of the terms agreement */
                termState = !termState;
                /*| Disabled state depends on terms agreement */
                Button btn = PrivacyView.this.getButton(BUTTON_POSITIVE);
                btn.setEnabled(termState);
            }
        });

    }

    /**
     * Caller-assigned id; this class only stores it.
     */
    public long getTag() { return tag; }
    public void setTag(long tag) { this.tag = tag; }

}
