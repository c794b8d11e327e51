package com.zalvarel.sdk.view;

import android.content.Context;

/**
 * The normal message dialog with larger rounded ("fillet") corners.
 */
public class FilletDialog extends CustomNormalDialog {

    public FilletDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomNormalDialog.Builder {

        public Builder(Context context) {
            super(context);
            cornerRadius = 12;
        }
    }
}
