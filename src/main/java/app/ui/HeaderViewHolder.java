/*
 * A RecyclerView view holder that keeps a reference to its item view and has no binding logic of
 * its own.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final View containerView;

    public HeaderViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }
}
