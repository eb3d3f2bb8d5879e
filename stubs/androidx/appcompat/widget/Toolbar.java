// Stand-in for androidx.appcompat.widget.Toolbar: P = menu host helper (a: onMenuItemSelected), R = menu callback.
package androidx.appcompat.widget;

import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class Toolbar {
    public final Host P = new Host();
    public widget.MenuPresenterCallback R;

    public static class Host {
        public final List<MenuItem.OnMenuItemClickListener> providers = new ArrayList<>();

        // True once a provider handles the item.
        public boolean a(MenuItem item) {
            for (MenuItem.OnMenuItemClickListener p : providers) {
                if (p.onMenuItemClick(item)) return true;
            }
            return false;
        }
    }
}
