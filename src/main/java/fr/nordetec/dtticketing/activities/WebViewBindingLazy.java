/*
 * Inflates the web page view binding from the activity's LayoutInflater when invoked.
 * WebViewActivity wraps it in an unsynchronized Lazy, so inflation happens once, at the first
 * getBinding call in onCreate, and later calls reuse that binding.
 */
package fr.nordetec.dtticketing.activities;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.binding.WebPageBinding2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WebViewBindingLazy extends Lambda implements Function0 {
    @Override
    public final ViewBinding invoke() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        return WebPageBinding2.inflate(layoutInflater);
    }

    public WebViewBindingLazy(AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }

    final AppCompatActivity activity;
}
