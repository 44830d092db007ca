package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.collection.d_2;

public abstract class MenuWrapper {

    public Object context;
    public Object menuItemMap;
    public Object subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        // Only g0.b_2 items are wrapped, and any other item is returned unchanged. The cache is
        // created on first use.
        if (menuItem instanceof g0.b_2)
        {
            g0.b_2 res = (g0.b_2) menuItem;

            if ((d_2<g0.b_2, MenuItem>) menuItemMap == null)
                menuItemMap = new d_2<g0.b_2, MenuItem>() ;

            // The same item returns the same cached wrapper on every call.
            menuItem = ((d_2<g0.b_2, MenuItem>) menuItemMap).getOrDefault(menuItem, null);

            if (menuItem == null) {
                menuItem = new j.c_2((Context) context, res);
                ((d_2<g0.b_2, MenuItem>) menuItemMap).put(res, menuItem);
            }
        }
        return menuItem;
    }




    public SubMenu wrapSubMenu(SubMenu subMenu) {
        SubMenu res = subMenu;

        // Sub menus follow the same rule: only g0.c_2 is wrapped, once per instance.
        if (res instanceof g0.c_2) {
            if ((d_2<g0.c_2, SubMenu>) subMenuMap == null)
                subMenuMap = new d_2<g0.c_2, SubMenu>() ;

           g0.c_2 subMenuRes = (g0.c_2)res;
           res = ((d_2<g0.c_2, SubMenu>) subMenuMap).get(subMenuRes);

            if (res == null) {
                res = new j.g_2((Context) context, subMenuRes);
                ((d_2<g0.c_2, SubMenu>) subMenuMap).put(subMenuRes, res);
            }
        }

        return res;
    }

    /**
     * For example, pos 30, delta 10 and width 80 give 0.25. A width of 0 gives Infinity or NaN.
     */
    public float fraction(int pos, int intervalStartDelta, int totalWidth) {
        return (float) (pos - intervalStartDelta) / totalWidth;
    }
    /**
     * With chunkCount 3, this makes 6 floats and 3 ints. The context stays null, and the wrap
     * methods would fail on these array fields.
     */
    public MenuWrapper(int chunkCount) {
        // in this form the same fields hold a float array and an int array
        menuItemMap = new float[chunkCount * 2];
        subMenuMap = new int[chunkCount];
    }

    public abstract void stop();

    public abstract void prepare();

    public abstract void apply(f1.b_2 menu);

    public abstract void reset();

    public abstract void start();

    public abstract void release();
}
