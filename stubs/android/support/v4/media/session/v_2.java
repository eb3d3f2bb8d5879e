// Stand-in for android.support.v4.media.session.v_2: A = ensureClassLoader; as an accessibility channel, c = its handler.
package android.support.v4.media.session;

import android.os.Bundle;

public class v_2 {
    public Object c;

    public static void A(Bundle bundle) {
        if (bundle != null) bundle.setClassLoader(v_2.class.getClassLoader());
    }
}
