/*
 * Told when a menu item is selected, answering with a boolean outcome.
 */
package widget;

import android.view.MenuItem;

public interface MenuPresenterCallback {
    boolean onMenuItemSelected(menus.MenuModel menu, MenuItem item);
}
