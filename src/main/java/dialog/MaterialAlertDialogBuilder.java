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

import androidx.appcompat.app.g_2;

import com.google.android.material.internal.i_2;
import com.torvarel.R;

import i.c_2;

import java.util.WeakHashMap;

import l0.v_2;
import l0.y_2;

import t4.f_2;

/**
 * Dialog builder that gives the dialog a themed, inset shape background.
 */
public class MaterialAlertDialogBuilder extends g_2.a_2 {

    public Drawable background;

    public final Rect insets;

    public MaterialAlertDialogBuilder(Context context) {
        // The themed context is built before the superclass sees it, so the dialog uses the
        // overlay theme.
        super(createThemedContext(context), resolveThemeResId(context));

        Context context2 = this.a.a;

        Resources.Theme theme = context2.getTheme();
        int[] attrs = d4.a_2.t;
        int defStyleRes = R.style.MaterialAlertDialog_MaterialComponents;
        int[] emptyArray = new int[0];
        i_2.a(context2, null, R.attr.alertDialogStyle, defStyleRes);
        i_2.b(context2, null, attrs, R.attr.alertDialogStyle, defStyleRes, emptyArray);
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(null, attrs, R.attr.alertDialogStyle, defStyleRes);

        // Indexes 0 to 3 read bottom, end, start and top. Each missing value falls back to the
        // matching dimension resource.
        int left = obtainStyledAttributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));


        int top = obtainStyledAttributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));


        int right = obtainStyledAttributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));

        int bottom = obtainStyledAttributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));

        // Recycled only after all four values are read.
        obtainStyledAttributes.recycle();

        // Start and end are swapped in right-to-left layouts, so left and right are physical
        // sides.
        if (context2.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            int i = left;
            left = right;
            right = i;
        }

        insets = new Rect(left, top, right, bottom);

        int backgroundColor = q4.b_2.c(context2, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        f_2 drawable = new f_2(context2, null, R.attr.alertDialogStyle, defStyleRes);
        drawable.a.b = new m4.a_2(context2);
        drawable.y();
        drawable.p(ColorStateList.valueOf(backgroundColor));
        // dialogCornerRadius exists only from API 28. It is applied only when it resolves to a
        // dimension (type 5) that is not negative.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(this.a.a.getResources().getDisplayMetrics());
            if (typedValue.type == 5 && dimension >= 0.0f) {
                t4.i_2 shape = drawable.a.a.e(dimension);
                drawable.a.a = shape;
                drawable.invalidateSelf();
            }
        }
        // Kept so that a() can wrap it in the insets when the dialog is created.
        background = drawable;
    }

    /**
     * When materialAlertDialogTheme is missing or 0, the wrapped context is returned without an
     * extra theme.
     */
    private static Context createThemedContext(Context context) {
        TypedValue value = q4.b_2.a(context, R.attr.materialAlertDialogTheme);
        int i = value == null ? 0 : value.data;
        Context wrapped = w4.a_2.a(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        return i != 0 ? new c_2(wrapped, i) : wrapped;
    }

    /**
     * Returns 0 when the attribute does not resolve.
     */
    private static int resolveThemeResId(Context context) {
        TypedValue typedValue = q4.b_2.a(context, R.attr.materialAlertDialogTheme);
        return typedValue == null ? 0 : typedValue.data;
    }

    /**
     * Applies the inset background and the outside-touch listener to the created dialog.
     */
    @Override
    public g_2 a() {
        g_2 alertDialog = super.a();
        Window window = alertDialog.getWindow();
        View v = window.getDecorView();
        Drawable background = this.background;
        // Only an f_2 background receives the value from the decor view. Other drawables are used
        // unchanged.
        if (background instanceof f_2) {
            f_2 shapeDrawable = (f_2) background;
            WeakHashMap<View, y_2> weakHashMap = v_2.a;
            shapeDrawable.o(v_2.i_2.i(v));
        }
        // The same insets go to the touch listener, so the drawn area and the touch area agree.
        window.setBackgroundDrawable(new InsetDrawable(this.background, insets.left, insets.top, insets.right, insets.bottom));
        v.setOnTouchListener(new DialogTouchListener(alertDialog, insets));
        return alertDialog;
    }
}
