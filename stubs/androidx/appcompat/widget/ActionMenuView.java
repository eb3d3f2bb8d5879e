// Stand-in for androidx.appcompat.widget.ActionMenuView: A = menu item click listener, v = menu builder callback.
package androidx.appcompat.widget;

public class ActionMenuView {
    public Object A;
    public menus.MenuModelCallback v;
}
