/*
 * Inflates or binds the web page layout: a CoordinatorLayout root with an AppBarLayout, a WebView,
 * an included header bound through HeaderBinding2, and a Toolbar. The one-argument inflate
 * forwards with no parent; the three-argument form inflates unattached, optionally attaches, and
 * calls bind. bind casts the root first, then checks the children in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class WebPageBinding2 implements ViewBinding {
    @NonNull private final CoordinatorLayout root;

    /**
     * The root CoordinatorLayout again, the same view getRoot returns.
     */
    @NonNull public final CoordinatorLayout coordinator;

    @NonNull public final AppBarLayout appBar;

    /**
     * Filled from the view with id R.id.container.
     */
    @NonNull public final WebView web;

    @NonNull public final HeaderBinding2 header;

    @NonNull public final Toolbar toolbar;

    private WebPageBinding2(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout coordinator,
            @NonNull AppBarLayout appBar, @NonNull WebView web, @NonNull HeaderBinding2 header,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.web = web;
        this.header = header;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller attaches getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the new root rather than parent; attachToParent true
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.web_page2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding2 bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
        // ClassCastException even if every child id is present.
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        // id always holds the view being looked up, so a missing one can be named below.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // A view with this id that is not a WebView fails the assignment with
            // ClassCastException instead of reaching the missing-id message.
            id = R.id.container;
            WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }

            id = R.id.header;
            // The header is checked here so a missing include is reported under R.id.header. Only
            // a found view is handed to HeaderBinding2.bind.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // This runs before the toolbar lookup, so any failure from HeaderBinding2.bind surfaces
            // before the toolbar is checked.
            HeaderBinding2 headerBinding = HeaderBinding2.bind(header);

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new WebPageBinding2((CoordinatorLayout) rootView, coordinator, appBar, web,
                    headerBinding, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
