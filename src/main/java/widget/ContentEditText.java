package widget;

import android.content.Context;
import android.widget.EditText;

// The text field that receives content committed by an input method.
public class ContentEditText extends EditText {
    public ContentEditText(Context context) {
        super(context);
    }
}
