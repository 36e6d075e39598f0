/*
 * Keeps the send button of the feedback dialog in step with the reason field after every edit,
 * using the activity only to look up the two text colours.
 */
package com.raltetix.news.hzdeputies.mian.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.raltetix.news.hzdeputies.R;

/**
 * Watches the reason typed in the leave/feedback dialog: the send button is greyed and disabled
 * while the trimmed text is empty, and enabled otherwise.
 */
class ReasonTextWatcher implements TextWatcher {

    final FilesDetailActivity activity;
    final EditText contentEdit;
    final TextView sendView;

    ReasonTextWatcher(FilesDetailActivity activity, EditText contentEdit, TextView sendView) {
        this.activity = activity;
        this.contentEdit = contentEdit;
        this.sendView = sendView;
    }

    /**
     * Only the after-change callback does any work; the before and during callbacks are left
     * empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field rather than the Editable s, and trims it first, so text made only of
        // spaces counts as empty: "   " trims to length 0 and the button is disabled.
        if (contentEdit.getText().toString().trim().length() == 0) {
            sendView.setTextColor(activity.getResources().getColor(R.color.color_999999));
            sendView.setEnabled(false);
        } else {
            sendView.setTextColor(activity.getResources().getColor(R.color.main_title_color));
            sendView.setEnabled(true);
        }
    }
}
