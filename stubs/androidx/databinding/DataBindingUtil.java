// Stand-in for the androidx.databinding runtime (not served): inflates a layout and creates its
// binding through the app's DataBinderMapperImpl.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper mapper;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) view = parent.getChildAt(parent.getChildCount() - 1);
        return (T) mapper(inflater).getDataBinder(null, view, layoutId);
    }

    private static synchronized DataBinderMapper mapper(LayoutInflater inflater) {
        if (mapper == null) {
            // Looks for the mapper in the app's package, unlike the library, whose mapper is
            // androidx.databinding.DataBinderMapperImpl.
            String name = inflater.getContext().getApplicationContext().getPackageName() + ".DataBinderMapperImpl";
            try {
                mapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No " + name, e);
            }
        }
        return mapper;
    }
}
