/*
 * AlertDialog builder that wraps its context in a Material theme overlay, reads background insets
 * from the MaterialAlertDialog style and prepares a surface-coloured MaterialShapeDrawable. The
 * constructor fills the insets and background fields. create() then sets the drawable's elevation
 * from the window's decor view and installs it as the window background inside an InsetDrawable.
 * It also attaches a DialogTouchListener with the same insets, so touches outside the inset
 * content reach the dialog.
 */
package dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.torvarel.R;

/**
 * Dialog builder that gives the dialog a themed, inset shape background.
 */
public class MaterialAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Public and not final, so it can be replaced between construction and create(); create()
     * wraps whatever value it holds at that point.
     */
    public Drawable background;

    /**
     * Pixel insets in left, top, right, bottom order, already swapped for right-to-left layouts;
     * both the window background and the touch listener use them.
     */
    public final Rect insets;

    public MaterialAlertDialogBuilder(Context context) {
        // The theme resource id from materialAlertDialogTheme, or 0 when unset, goes to the
        // superclass along with the wrapped context.
        super(createThemedContext(context), resolveThemeResId(context));

        // Styled attributes below are read from the builder's own context rather than the
        // caller's.
        Context context2 = getContext();

        Resources.Theme theme = context2.getTheme();
        int[] attrs = com.google.android.material.R.styleable.MaterialAlertDialog;
        int defStyleRes = R.style.MaterialAlertDialog_MaterialComponents;
        int[] emptyArray = new int[0];
        TypedArray obtainStyledAttributes = ThemeEnforcement.obtainStyledAttributes(context2, null, attrs, R.attr.alertDialogStyle, defStyleRes, emptyArray);

        // Each inset falls back to the library's default dimension when the style leaves it unset.
        int left = obtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetStart, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));


        int top = obtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetTop, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));


        int right = obtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetEnd, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));

        int bottom = obtainStyledAttributes.getDimensionPixelSize(com.google.android.material.R.styleable.MaterialAlertDialog_backgroundInsetBottom, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));

        // Recycled once all four insets are read; the TypedArray must not be touched after this.
        obtainStyledAttributes.recycle();

        // Start and end swap for right-to-left layouts, for example start 24 and end 8 become left
        // 8 and right 24.
        if (context2.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int i = left;
            left = right;
            right = i;
        }

        insets = new Rect(left, top, right, bottom);

        // Throws an exception naming this class if the theme defines no colorSurface.
        int backgroundColor = MaterialAttributes.resolveOrThrow(context2, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        MaterialShapeDrawable drawable = new MaterialShapeDrawable(context2, null, R.attr.alertDialogStyle, defStyleRes);
        drawable.initializeElevationOverlay(context2);
        drawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        // Only on API 28 and above is the platform dialogCornerRadius applied; a value that is not
        // a dimension, or is negative, keeps the style's corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            if (typedValue.type == TypedValue.TYPE_DIMENSION && dimension >= 0.0f) {
                ShapeAppearanceModel shape = drawable.getShapeAppearanceModel().withCornerSize(dimension);
                drawable.setShapeAppearanceModel(shape);
                drawable.invalidateSelf();
            }
        }
        // Kept so that create() can wrap it in the insets when the dialog is created.
        background = drawable;
    }

    private static Context createThemedContext(Context context) {
        TypedValue value = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        // A missing attribute gives 0, which means no extra theme wrapper is added.
        int i = value == null ? 0 : value.data;
        Context wrapped = MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // A non-zero theme id is layered on top of the overlay context.
        return i != 0 ? new ContextThemeWrapper(wrapped, i) : wrapped;
    }

    /**
     * Repeats the lookup in createThemedContext and returns 0 when the attribute is unset.
     */
    private static int resolveThemeResId(Context context) {
        TypedValue typedValue = MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        return typedValue == null ? 0 : typedValue.data;
    }

    /**
     * Applies the inset background and the outside-touch listener to the created dialog.
     */
    @Override
    public AlertDialog create() {
        // super.create() must run first so the window and its decor view exist.
        AlertDialog alertDialog = super.create();
        Window window = alertDialog.getWindow();
        View v = window.getDecorView();
        Drawable background = this.background;
        // Only a MaterialShapeDrawable background receives the value from the decor view. Other drawables are used
        // unchanged.
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
            shapeDrawable.setElevation(ViewCompat.getElevation(v));
        }
        // The InsetDrawable leaves the inset margins outside the visible background.
        window.setBackgroundDrawable(new InsetDrawable(this.background, insets.left, insets.top, insets.right, insets.bottom));
        // The listener gets the same insets, so its content bounds match the area the
        // InsetDrawable leaves visible.
        v.setOnTouchListener(new DialogTouchListener(alertDialog, insets));
        return alertDialog;
    }
}
