/*
 * Input-panel action that sends a file. A click opens a file browser for a result, and the path it
 * returns becomes a file message to the current session.
 */
package com.fenteno.enterprise.im;

import android.content.Intent;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.fenteno.enterprise.R;
import com.fenteno.enterprise.im.uikit.business.session.actions.BaseAction;

import java.io.File;

public class FileAction extends BaseAction {

    public FileAction() {
        super(R.drawable.message_plus_file_selector, R.string.input_panel_file);
    }


    @Override
    public void onClick() {
        chooseFile();
    }

    private void chooseFile() {
        FileBrowserActivity.startActivityForResult(getActivity(),
                makeRequestCode(3));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Matches the code 3 given to makeRequestCode when the browser was opened. The file's own
        // name becomes the message's display name.
        if (requestCode == 3) {
            String path = data.getStringExtra("EXTRA_DATA_PATH");
            File file = new File(path);
            sendMessage(MessageBuilder.createFileMessage(getAccount(), getSessionType(), file, file.getName()));
        }
    }
}
