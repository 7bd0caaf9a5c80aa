/*
 * Supplies the LoginFormBinding for an activity on demand. invoke inflates the layout with the
 * activity's own LayoutInflater, and LoginActivity wraps this in a lazy value so inflation happens
 * once, on first access.
 */
package fr.quabelia.ticketing;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.binding.LoginFormBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BindingInflater extends Lambda implements Function0 {
    final AppCompatActivity activity;

    @Override
    public final ViewBinding invoke() {
        AppCompatActivity owner = this.activity;

        LayoutInflater layoutInflater = owner.getLayoutInflater();
        return LoginFormBinding.inflate(layoutInflater);
    }

    public BindingInflater( AppCompatActivity activity) {
        super(0);
        this.activity = activity;
    }
}
