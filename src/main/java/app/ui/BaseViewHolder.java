package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common base of the list adapters' view holders; a bare instance holds a view with no binding.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
