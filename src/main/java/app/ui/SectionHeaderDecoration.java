/*
 * Decorates a match list: it tints the row at headerIndex with a vertical gradient, draws a
 * centered header text above the next row, and paints a background band behind other match rows.
 * Paints, colors, dimensions and text load lazily from resources on first use. The text layout is
 * built during the first offset or draw pass in which the RecyclerView has a measured width, and
 * both passes do nothing until it exists. getItemOffsets reserves the gaps that onDraw fills, so
 * spacing changes must be made in both. headerIndex is 0 until updateHeaderIndex runs, so that
 * method must be called after the adapter data is set or changed.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.autocomplete.MatchListAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Each lazy runs its provider once, on first getValue, using Kotlin's default synchronized
     * lazy.
     */
    private final Lazy gradientPaint = LazyKt.lazy(DefaultGradientPaint.INSTANCE);
    private final Lazy backgroundPaint;
    private final Lazy textPaint;
    private final Lazy gradientStartColor;
    private final Lazy gradientEndColor;
    private final Lazy spacing;
    private final Lazy textMarginStart;
    private final Lazy headerText;
    /**
     * Set only while it is still null, so it is never rebuilt and keeps the wrap width from the
     * first measured pass.
     */
    private StaticLayout textLayout;
    private int headerIndex;
    /**
     * The row bounds the gradient shader was last built for, letting onDraw reuse the shader while
     * the header row stays in place.
     */
    private float cachedTop;
    private float cachedBottom;

    public SectionHeaderDecoration(Context context) {
        this.backgroundPaint = LazyKt.lazy(new BackgroundPaintProvider(context));
        this.textPaint = LazyKt.lazy(new TextPaintProvider(context));
        this.gradientStartColor = LazyKt.lazy(new GradientStartColor(context));
        this.gradientEndColor = LazyKt.lazy(new GradientEndColor(context));
        this.spacing = LazyKt.lazy(new SpacingProvider(context));
        this.textMarginStart = LazyKt.lazy(new TextMarginProvider(context));
        this.headerText = LazyKt.lazy(new HeaderTextProvider(context));
    }

    private final Paint getGradientPaint() {
        return (Paint)this.gradientPaint.getValue();
    }

    private final TextPaint getTextPaint() {
        return (TextPaint)this.textPaint.getValue();
    }

    private final Paint getBackgroundPaint() {
        return (Paint)this.backgroundPaint.getValue();
    }

    private final int getGradientStartColor() {
        return ((Number)this.gradientStartColor.getValue()).intValue();
    }

    private final int getGradientEndColor() {
        return ((Number)this.gradientEndColor.getValue()).intValue();
    }

    private final int getSpacing() {
        return ((Number)this.spacing.getValue()).intValue();
    }

    private final int getTextMarginStart() {
        return ((Number)this.textMarginStart.getValue()).intValue();
    }

    private final String getHeaderText() {
        return (String)this.headerText.getValue();
    }

    /**
     * The wrap width is the measured width minus the start margin on both sides: a width of 1080
     * with a 48 margin gives 984 px. The text is centered, with line spacing multiplier 1, added
     * spacing 0 and no font padding. An unmeasured or zero width leaves textLayout null, so the
     * next pass tries again.
     */
    private final void updateLayout(RecyclerView parent) {
        if ((parent != null ? parent.getMeasuredWidth() : 0) > 0) {
            // The builder API exists from API 23; older versions use the constructor with the same
            // settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.textLayout = StaticLayout.Builder.obtain(this.getHeaderText(), 0, this.getHeaderText().length(), this.getTextPaint(), (parent != null ? parent.getMeasuredWidth() : 0) - this.getTextMarginStart() * 2)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .setLineSpacing(0.0f, 1.0f)
                        .setIncludePad(false)
                        .build();
            } else {
                String text = this.getHeaderText();
                TextPaint paint = this.getTextPaint();
                int width = parent != null ? parent.getMeasuredWidth() : 0;
                this.textLayout = new StaticLayout(text, paint, width - this.getTextMarginStart() * 2, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            }
        }
    }

    // Position of the last item before the first remaining-match item, -1 if there is none.
    private final int findHeaderIndex(RecyclerView parent) {
        // Walks every adapter position from 0, not only the attached children, recording each
        // position whose type is not TYPE_REMAINING_MATCHES and stopping at the first one that is.
        // View types [MATCH, MATCH, REMAINING, MATCH] give 1. A null parent or adapter, or an
        // empty adapter, gives -1.
        int index = -1;
        Integer childCount = parent != null ? parent.getChildCount() : null;
        RecyclerView.Adapter adapter = parent != null ? parent.getAdapter() : null;
        if (childCount != null && adapter != null) {
            int lastPosition = adapter.getItemCount() - 1;
            if (lastPosition >= 0) {
                int position = 0;

                while (true) {
                    int viewType = adapter.getItemViewType(position);
                    if (viewType != MatchListAdapter.TYPE_REMAINING_MATCHES) {
                        index = position;
                    } else if (viewType == MatchListAdapter.TYPE_REMAINING_MATCHES) {
                        break;
                    }

                    if (position == lastPosition) {
                        break;
                    }

                    ++position;
                }
            }
        }

        return index;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.textLayout == null) {
            this.updateLayout(parent);
        }

        if (this.textLayout != null) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            Integer viewType = adapter != null ? adapter.getItemViewType(position) : null;
            if (viewType != null && viewType == MatchListAdapter.TYPE_MATCH || viewType != null && viewType == MatchListAdapter.TYPE_MATCH_WITH_TICKETS) {
                outRect.top = this.getSpacing();
                if (position == this.headerIndex) {
                    outRect.bottom = this.getSpacing();
                }
            } else if (position == this.headerIndex + 1) {
                // Leaves room for the header text above this item
                outRect.top = this.getSpacing() * 2 + (this.textLayout != null ? this.textLayout.getHeight() : 0);
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (this.textLayout == null) {
            this.updateLayout(parent);
        }

        if (this.textLayout != null) {
            int childCount = parent.getChildCount();
            if (adapter != null) {
                int lastIndex = childCount - 1;
                if (lastIndex >= 0) {
                    int index = 0;

                    while (true) {
                        View child = parent.getChildAt(index);
                        int position = parent.getChildAdapterPosition(child);
                        float top = child.getTop();
                        float bottom = child.getBottom();
                        if (position == this.headerIndex) {
                            int viewType = adapter.getItemViewType(position);
                            if (viewType == MatchListAdapter.TYPE_MATCH || viewType == MatchListAdapter.TYPE_MATCH_WITH_TICKETS) {
                                // Rebuilds the gradient only when the item bounds changed
                                if (this.cachedTop != top || this.cachedBottom != bottom) {
                                    this.getGradientPaint().setShader(new LinearGradient(0.0f, top, 0.0f, bottom, this.getGradientStartColor(), this.getGradientEndColor(), Shader.TileMode.CLAMP));
                                    this.cachedTop = top;
                                    this.cachedBottom = bottom;
                                }

                                // Extending one spacing above and below the row fills both gaps
                                // that getItemOffsets reserves for the header row.
                                c.drawRect(child.getLeft(), top - this.getSpacing(), child.getRight(), bottom + this.getSpacing(), this.getGradientPaint());
                            }
                        } else if (position == this.headerIndex + 1) {
                            // save and restore keep the translate from shifting anything drawn
                            // later on this canvas.
                            c.save();
                            float textMarginStart = this.getTextMarginStart();
                            float textBottom = top - this.getSpacing();
                            int textHeight = this.textLayout != null ? this.textLayout.getHeight() : 0;
                            // The text's bottom sits one spacing above the row. With top 200,
                            // spacing 16 and text height 40, y is 144, so the text spans 144 to
                            // 184. The reserved 72 px gap begins at 128, which leaves 16 px above
                            // and below the text.
                            c.translate(textMarginStart, textBottom - textHeight);
                            StaticLayout layout = this.textLayout;
                            if (layout != null) {
                                layout.draw(c);
                            }

                            c.restore();
                        } else {
                            int viewType = adapter.getItemViewType(position);
                            if (viewType == MatchListAdapter.TYPE_MATCH || viewType == MatchListAdapter.TYPE_MATCH_WITH_TICKETS) {
                                // The band covers only the spacing above the row, which matches
                                // the top-only offset that ordinary match rows get.
                                c.drawRect(child.getLeft(), top - this.getSpacing(), child.getRight(), bottom, this.getBackgroundPaint());
                            }
                        }

                        if (index == lastIndex) {
                            break;
                        }

                        ++index;
                    }
                }
            }
        }

        super.onDraw(c, parent, state);
    }

    /**
     * Recomputes which row is tinted and which row gets the text above it; it does not invalidate
     * the decorations itself.
     */
    public final void updateHeaderIndex(RecyclerView parent) {
        this.headerIndex = this.findHeaderIndex(parent);
    }
}
