/*
 * Shows a promo code entry dialog. On creation it tints the frame with the app's interface colour,
 * upper-cases typed text and wires the keyboard Done action and the confirm button. Confirm hides
 * the keyboard and sends any non-empty text to Channel3.checkPromocode. sendError lets a caller
 * put an Error3 message into the description text. All views are found by resource name through
 * Util.getResID inside the promo_view container.
 */
package com.ralvevia.channel3.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevia.channel3.Channel3;
import com.ralvevia.channel3.Error3;
import com.ralvevia.channel3.Util;

public class PromoView extends AlertDialog {

    private boolean                 termState = false;

    /**
     * Caller-assigned identifier, stored and returned unchanged by setTag and getTag.
     */
    private long                    tag;

    public PromoView(Context context) {
        super(context);
    }

    public PromoView(Context context, int theme){ super(context, theme); }
    public PromoView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener){ super(context, cancelable, cancelListener); }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every child view is looked up inside this container. If the layout has no promo_view, v
        // is null and the lookups below throw.
        View v = findViewById(Util.getResID("id", "promo_view"));

        final ImageView frameBg = (ImageView)v.findViewById(Util.getResID("id", "frameBg"));
        if (frameBg != null) {
            // Color.parseColor throws IllegalArgumentException when the setting is not a colour
            // string it accepts, such as #RRGGBB.
            String color = Channel3.getAppSetting("interface_color");
            frameBg.setColorFilter(Color.parseColor(color));
        }

        final EditText  txtPromo  = (EditText)v.findViewById(Util.getResID("id", "txtPromo"));
        Button          btnConfirm  = (Button)v.findViewById(Util.getResID("id", "btnConfirm"));


        if (txtPromo != null) {

            // The AllCaps filter upper-cases input as it is entered, so typing abc12 shows and
            // sends ABC12.
            txtPromo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            txtPromo.setOnEditorActionListener(new EditText.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean                 handled = false;

                    // Only the Done action is consumed. Other actions return false and keep their
                    // default handling.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        InputMethodManager      imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(txtPromo.getWindowToken(), 0);

                        handled = true;
                        // Focus moves from the text field to the confirm button once the keyboard
                        // is hidden.
                        btnConfirm.requestFocus();
                    }
                    return handled;
                }
            });

        }


        if (btnConfirm != null) {

            btnConfirm.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    InputMethodManager      imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(txtPromo.getWindowToken(), 0);

                    // Empty text is ignored with no feedback. Any other text, including spaces
                    // only, is passed untrimmed to checkPromocode.
                    String                  val = txtPromo.getText().toString();
                    if (!val.equals("")) {
                        Channel3.checkPromocode(val.toString());
                    }
                    v.requestFocus();
                }
            });

        }

    }
    /**
     * Writes the error's msg into the description text. It does nothing if the layout has no
     * txtDescription view.
     */
    public void sendError(Error3 error) {
        View v = findViewById(Util.getResID("id", "promo_view"));

        TextView txtDesc  = (TextView)v.findViewById(Util.getResID("id", "txtDescription"));

        if (txtDesc != null)
            txtDesc.setText(error.msg);
    }

    public long getTag() { return tag; }
    public void setTag(long tag) { this.tag = tag; }

}
