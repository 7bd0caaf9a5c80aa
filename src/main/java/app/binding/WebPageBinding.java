/*
 * Binds a screen with a CoordinatorLayout root, an app bar, a WebView, an included header and a
 * toolbar. inflate builds the tree from the web_page layout and passes it to bind, which checks
 * the four required children in order and throws naming the first one not found. The header view
 * is handed to HeaderBinding2.bind, so its own children are resolved there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import fr.quabelia.ticketing.R;

public final class WebPageBinding implements ViewBinding {

    private final CoordinatorLayout root;

    public final CoordinatorLayout content;

    public final AppBarLayout appBar;

    public final WebView webView;

    public final HeaderBinding2 contentHeader;

    public final Toolbar toolbar;

    private WebPageBinding(CoordinatorLayout root,
            CoordinatorLayout content,
            AppBarLayout appBar,
            WebView webView,
            HeaderBinding2 contentHeader,
            Toolbar toolbar) {
        this.root = root;
        this.content = content;
        this.appBar = appBar;
        this.webView = webView;
        this.contentHeader = contentHeader;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    public static WebPageBinding bind(View rootView) {
        // content is the root itself, not a separate child, so content and getRoot() return the
        // same CoordinatorLayout.
        CoordinatorLayout content = (CoordinatorLayout) rootView;
        int id;
        id = R.id.appBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
        id = R.id.content;
        // The view with R.id.content is the WebView, not the content field.
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
        id = R.id.contentHeader;
        View _contentHeader = ViewBindings.findChildViewById(rootView, id);
        if (_contentHeader != null) {
            HeaderBinding2 contentHeader = HeaderBinding2.bind(_contentHeader);
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
          return new WebPageBinding((CoordinatorLayout) rootView, content, appBar, webView, contentHeader, toolbar
          );
        }
        }
        }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout parameters at inflation time; the view is attached by
        // addView only when attachToParent is true, in which case parent must be non-null.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WebPageBinding.bind(root);
    }

    /**
     * Produces a detached view tree with no parent-derived layout parameters.
     */
    public static WebPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
