/*
 * An EditText that tells an optional callback when paste, cut or copy is chosen from its text
 * context menu. The callback always gets null as its argument. The default menu handling then runs
 * for every id, so the callback only observes and cannot block the action. The setter returns the
 * view for chaining.
 */
package com.norvarel.open.biz.login.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ListenEditText extends EditText {
    private static final String TAG = "Listen2PasteEditText";
    private IClipCallback iClipCallback;

    public ListenEditText setClipCallback(IClipCallback iClipCallback) {
        this.iClipCallback = iClipCallback;
        return this;
    }

    public ListenEditText(Context context) {
        super(context);
    }

    public ListenEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.paste:
                if (iClipCallback != null) {
                    // Called before super handles the paste, so the field still holds the text
                    // from before the paste.
                    iClipCallback.onPaste(null);
                }
                break;
            case android.R.id.cut:
                if (iClipCallback != null) {
                    iClipCallback.onCut(null);
                }
                break;
            case android.R.id.copy:
                if (iClipCallback != null) {
                    iClipCallback.onCopy(null);
                }
                break;
            default:
                break;
        }
        // Every id, including the three above, ends in the default handling.
        return super.onTextContextMenuItem(id);
    }

    public interface IClipCallback {
        void onCut(Object session);

        void onCopy(Object session);

        void onPaste(Object session);
    }
}
