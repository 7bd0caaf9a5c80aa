/*
 * Holds a layout whose root is itself a ViewPager, so bind needs no child lookups and exposes the
 * root both through getRoot() and as pager.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class ViewPagerBinding implements ViewBinding {
    @NonNull
    public final ViewPager pager;

    @NonNull
    private final ViewPager rootView;

    private ViewPagerBinding(
            @NonNull ViewPager rootView,
            @NonNull ViewPager pager
    ) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ViewPager getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPagerBinding bind(@NonNull View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The root fills both fields. A root that is not a ViewPager throws ClassCastException
        // here.
        return new ViewPagerBinding((ViewPager) root, (ViewPager) root);
    }
}
