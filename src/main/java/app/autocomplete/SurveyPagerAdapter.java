/*
 * Supplies the pages of a ViewPager that shows one or two images, leaving the loading of each
 * image to a PageCallback. The page count and page width read the same AppSession flag: with it on
 * there are two pages each 85% wide, and with it off a single full-width page. instantiateItem
 * returns the inflated view itself as the page key.
 */
package app.autocomplete;

import fr.quabelia.ticketing.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.network.AppSession;

public final class SurveyPagerAdapter extends PagerAdapter {
    private final PageCallback callback;
    private final Context context;

    public SurveyPagerAdapter(Context context, PageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // Position 1 uses the secondary layout, and every other position uses the primary one.
        // Only position 0 gets its image bound and a click listener.
        int n2 = position != 0 ? (position != 1 ? R.layout.page_primary : R.layout.page_secondary) : R.layout.page_primary;
        View itemView = layoutInflater.inflate(n2, container, false);
        container.addView(itemView);
        if (position != 0) {
            if (position == 1) {
                ImageView imageView = (ImageView)itemView.findViewById(R.id.secondary_image);
                PageCallback pageCallback = this.callback;
                pageCallback.bindSecondaryImage(imageView);
            }
        } else {
            ImageView imageView = (ImageView)itemView.findViewById(R.id.primary_image);
            PageCallback pageCallback = this.callback;
            pageCallback.bindPrimaryImage(imageView);
            SurveyPagerAdapter self = this;
            imageView.setOnClickListener(view -> onImageClick(self, view));
        }
        return itemView;
    }

    private static final void onImageClick(SurveyPagerAdapter surveyPagerAdapter, View view) {
        surveyPagerAdapter.callback.onImageClicked();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the view it added as the key.
        return view == object;
    }

    @Override
    public int getCount() {
        // Two pages only when the season ticket holder picture is displayed, otherwise just the
        // primary page.
        return AppSession.INSTANCE.isSeasonTicketHolderPictureDisplayed(this.context) ? 2 : 1;
    }

    @Override
    public float getPageWidth(int position) {
        // A width below 1 leaves part of the neighbouring page in view.
        return AppSession.INSTANCE.isSeasonTicketHolderPictureDisplayed(this.context) ? 0.85f : 1.0f;
    }

    /**
     * Implemented by the host to fill both image views and to react to taps on the primary image.
     */
    public interface PageCallback {
        void bindPrimaryImage(ImageView imageView);

        void bindSecondaryImage(ImageView imageView);

        void onImageClicked();
    }
}
