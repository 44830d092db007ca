/*
 * Caches wrappers so each support menu item or sub menu maps to a single platform MenuItem or
 * SubMenu wrapper, created lazily with the stored context. Sub menu wrappers come from appcompat's
 * package-private constructor, reached by reflection. A second constructor reuses the two cache
 * fields as a float array and an int array sized from a chunk count, and leaves context unset.
 * Subclasses supply six abstract lifecycle methods.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.lang.reflect.Constructor;

public abstract class MenuWrapper {

    /**
     * These fields are typed Object so they can hold either the lazily created maps or the arrays
     * set by the int constructor.
     */
    public Object context;
    public Object menuItemMap;
    public Object subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public MenuItem wrapMenuItem(MenuItem menuItem) {
        // Only SupportMenuItem items are wrapped, and any other item is returned unchanged. The cache is
        // created on first use.
        if (menuItem instanceof SupportMenuItem)
        {
            SupportMenuItem res = (SupportMenuItem) menuItem;

            if (menuItemMap == null)
                menuItemMap = new SimpleArrayMap<SupportMenuItem, MenuItem>() ;

            // A miss returns null, and the new wrapper is then stored under the original item, so
            // later calls with the same item return that same wrapper.
            menuItem = ((SimpleArrayMap<SupportMenuItem, MenuItem>) menuItemMap).getOrDefault(menuItem, null);

            if (menuItem == null) {
                menuItem = new MenuItemWrapperICS((Context) context, res);
                ((SimpleArrayMap<SupportMenuItem, MenuItem>) menuItemMap).put(res, menuItem);
            }
        }
        return menuItem;
    }




    public SubMenu wrapSubMenu(SubMenu subMenu) {
        SubMenu res = subMenu;

        // Sub menus follow the same rule: only SupportSubMenu is wrapped, once per instance.
        if (res instanceof SupportSubMenu) {
            if (subMenuMap == null)
                subMenuMap = new SimpleArrayMap<SupportSubMenu, SubMenu>() ;

           SupportSubMenu subMenuRes = (SupportSubMenu)res;
           res = ((SimpleArrayMap<SupportSubMenu, SubMenu>) subMenuMap).get(subMenuRes);

            if (res == null) {
                res = newSubMenuWrapper((Context) context, subMenuRes);
                ((SimpleArrayMap<SupportSubMenu, SubMenu>) subMenuMap).put(subMenuRes, res);
            }
        }

        return res;
    }

    /** appcompat's SubMenuWrapperICS, whose constructor is package-private. */
    private static SubMenu newSubMenuWrapper(Context context, SupportSubMenu subMenu) {
        try {
            // The class is looked up by name and made accessible because its constructor is not
            // public; any reflective failure is rethrown as an unchecked IllegalStateException.
            Constructor<?> constructor = Class.forName("androidx.appcompat.view.menu.SubMenuWrapperICS")
                    .getDeclaredConstructor(Context.class, SupportSubMenu.class);
            constructor.setAccessible(true);
            return (SubMenu) constructor.newInstance(context, subMenu);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public float fraction(int pos, int intervalStartDelta, int totalWidth) {
        // The numerator is cast to float before dividing; for example, pos 150, start 50 and width
        // 200 give 100 / 200 = 0.5, and a width of 0 gives an infinite or NaN result instead of an
        // exception.
        return (float) (pos - intervalStartDelta) / totalWidth;
    }
    public MenuWrapper(int chunkCount) {
        // in this form the same fields hold a float array and an int array
        menuItemMap = new float[chunkCount * 2];
        subMenuMap = new int[chunkCount];
    }

    public abstract void stop();

    public abstract void prepare();

    public abstract void apply(Animatable2Compat.AnimationCallback menu);

    public abstract void reset();

    public abstract void start();

    public abstract void release();
}
