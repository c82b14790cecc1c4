// Stand-in for RTEditor (not served): a row of bold, italic and underline buttons acting on the selection
// of the rich text editor registered with the same RTManager, and an image button: the picture chosen in the
// device's picker is copied into the app's files and put into the text at the cursor as a MediaSpan.
package com.onegravity.rteditor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.onegravity.rteditor.api.media.RTImage;
import com.onegravity.rteditor.spans.MediaSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * RTEditor's own RTToolbar is an interface that its toolbar views implement, and those views offer
 * many more controls; this stub is itself a LinearLayout with only four buttons.
 */
public class RTToolbar extends LinearLayout {

    private static final String[] LABELS = {"B", "I", "U", "图"};

    RTManager mManager;

    public RTToolbar(Context context) {
        this(context, null);
    }

    public RTToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RTToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LABELS.length; i++) {
            final int which = i;
            Button button = new Button(context);
            button.setText(LABELS[i]);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    RTEditText editor = mManager == null ? null : mManager.richEditor();
                    if (editor != null && which == 3) {
                        ImagePicker.pick(editor);
                    } else if (editor != null) {
                        toggle(editor, which);
                    }
                }
            });
            addView(button);
        }
    }

    /** Removes the style where the selection has it, else gives it to the selection. */
    private static void toggle(RTEditText editor, int which) {
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        Editable text = editor.getText();
        boolean removed = false;
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            if (which == 2 ? span instanceof UnderlineSpan
                    : span instanceof StyleSpan && ((StyleSpan) span).getStyle() == (which == 0 ? Typeface.BOLD : Typeface.ITALIC)) {
                text.removeSpan(span);
                removed = true;
            }
        }
        if (!removed) {
            Object span = which == 2 ? new UnderlineSpan() : new StyleSpan(which == 0 ? Typeface.BOLD : Typeface.ITALIC);
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Asks the device's picker for a picture and puts the one chosen into the editor. */
    public static class ImagePicker extends Fragment {
        private RTEditText editor;

        static void pick(RTEditText editor) {
            Context context = editor.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            ImagePicker picker = new ImagePicker();
            picker.editor = editor;
            ((Activity) context).getFragmentManager().beginTransaction().add(picker, "rte_image").commitNow();
            picker.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            getFragmentManager().beginTransaction().remove(this).commit();
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                return;
            }
            try {
                File dir = new File(editor.getContext().getExternalFilesDir(null), "images");
                dir.mkdirs();
                String name = data.getData().getLastPathSegment();
                File file = new File(dir, "img" + System.currentTimeMillis() + (name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg"));
                InputStream in = editor.getContext().getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                out.close();
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                BitmapDrawable drawable = new BitmapDrawable(editor.getResources(), bitmap);
                drawable.setBounds(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
                Editable text = editor.getText();
                int at = editor.getSelectionEnd() < 0 ? text.length() : editor.getSelectionEnd();
                text.insert(at, "\ufffc");
                text.setSpan(new MediaSpan(new RTImage(file.getPath()), drawable), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
