// Part of the ad SDK stand-in: the placeholder views and dialogs shown in place of real ads.
package com.heytap.msp.mobad.api.ad;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class Placeholder {
    static TextView view(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    // Takes a destroyed ad off the screen.
    static void remove(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    // A full-screen ad; a tap or Back closes it.
    static void dialog(Context context, String text, int color, DialogInterface.OnDismissListener onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        TextView view = view(context, text, color);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(onClose);
        dialog.show();
    }
}
