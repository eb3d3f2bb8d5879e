package content;

import android.content.ClipData;
import android.os.Build;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;

public final class ViewSupport {
    // Gives view the payload and returns what it did not consume (null when it took all).
    public static Object performReceiveContent(View view, Object payload) {
        if (Build.VERSION.SDK_INT >= 31) return view.performReceiveContent((ContentInfo) payload);
        // Before API 31 an EditText takes each clip item as text at its selection; other views take nothing.
        if (!(view instanceof EditText)) return payload;
        EditText edit = (EditText) view;
        ClipData clip = ((CompatPayloadBuilder) payload).clip;
        for (int i = 0; i < clip.getItemCount(); i++) {
            int a = Math.max(0, edit.getSelectionStart()), b = Math.max(0, edit.getSelectionEnd());
            edit.getText().replace(Math.min(a, b), Math.max(a, b), clip.getItemAt(i).coerceToText(view.getContext()));
        }
        return null;
    }
}
