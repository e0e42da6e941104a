/*
 * A themed, titleless dialog whose layout is set once in the constructor; showCustomDialog then
 * fills in an icon and two message lines, attaches handlers to the two buttons, and shows it. Each
 * button runs the caller's listener when one is given and then always closes the dialog, so
 * callers never dismiss it themselves.
 */
package com.project.fuelsolution;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        // This must come before setContentView, because Android rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
    }

    public void showCustomDialog(FragmentActivity activity, String messagePart1Text, String messagePart2Text, int iconId, View.OnClickListener positiveClickListener, View.OnClickListener negativeClickListener) {
        // These lookups work only because the constructor already set the layout; calling this
        // method again overwrites the texts and replaces the button listeners.
        ImageView icon = findViewById(R.id.dialogIcon);
        TextView messagePart1 = findViewById(R.id.dialogMessagePart1);
        TextView messagePart2 = findViewById(R.id.dialogMessagePart2);
        Button positiveButton = findViewById(R.id.positiveButton);
        Button negativeButton = findViewById(R.id.negativeButton);

        messagePart1.setText(messagePart1Text);
        messagePart2.setText(messagePart2Text);
        icon.setImageResource(iconId);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveClickListener != null) {
                    positiveClickListener.onClick(v);
                }
                // Dismissal runs after the caller's listener, and also when that listener is null.
                dismiss();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeClickListener != null) {
                    negativeClickListener.onClick(v);
                }
                dismiss();
            }
        });

        show();
    }
}
