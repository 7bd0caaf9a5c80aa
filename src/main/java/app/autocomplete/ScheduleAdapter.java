/*
 * Feeds a RecyclerView list laid out as one header row, one row per month and one footer row,
 * built from a map of month names to schedule entries. setLevys copies the map's keys into
 * monthKeys and keeps the map, and onBindViewHolder maps adapter position p to monthKeys index p -
 * 1 to find that month's entries. Each month row reuses or inflates one child view per entry in
 * its container and trims any leftovers. The title, icon and date pattern are read lazily from the
 * constructor's Context and shared by all rows.
 */
package app.autocomplete;

import fr.quabelia.ticketing.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.AppUtils;
import app.ui.BaseViewHolder;

import app.binding.RowItemBinding;
import app.binding.ThreeTextBinding;

import fr.nordetec.dtticketing.core.model.ClientInfoModel;
import fr.nordetec.dtticketing.core.model.ScheduleModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public final class ScheduleAdapter
  extends RecyclerView.Adapter<BaseViewHolder>
  implements ViewPager.OnPageChangeListener {

  public static final Companion Companion = new Companion(null);

  /**
   * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
   */
  private static final int TYPE_HEADER = 0;
  private static final int TYPE_MONTH = 1;
  private static final int TYPE_FOOTER = 2;

  final public class HeaderViewHolder extends BaseViewHolder {
    private final ThreeTextBinding binding = ThreeTextBinding.bind(itemView);

    public HeaderViewHolder(View itemView) {
      super(itemView);
    }

    public final void bindHeader() {
      // Subtracting the header and footer rows leaves the month count: with three months
      // getItemCount is 5 and the label receives 3.
      binding.label3.setText(itemView.getContext().getString(R.string.HEADER_COUNT, (getItemCount() - 2)));
    }
  }

  /**
   * Class FooterViewHolder.
   */
  final public class FooterViewHolder extends BaseViewHolder {

    public FooterViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Class ScheduleViewHolder.
   */
  final public class ScheduleViewHolder extends BaseViewHolder {
    private final RowItemBinding binding = RowItemBinding.bind(itemView);

    public ScheduleViewHolder(View itemView) {
      super(itemView);
    }

    /**
     * position here is the month's index in monthKeys (adapter position minus one), not the
     * adapter position; it is stored as the view's tag and compared with the last month index to
     * decide the bottom divider.
     */
    public final void bindMonth(String monthString, int position) {
      itemView.setTag(position);
      binding.titleText.setText(StringsKt.capitalize(monthString));
      // A null map or a month missing from it gives size 0, so the loop is skipped and every child
      // row left from an earlier bind is removed below.
      final List<ScheduleModel> hashMonthPayments =
        levysByMonth == null ?
          null :
          levysByMonth.get(monthString);
      int size = hashMonthPayments == null ? 0 : hashMonthPayments.size();
      binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      for(int i = 0; i < size; i++) {
        // Child rows from an earlier bind are reused by index; a row is inflated and inserted only
        // when the container has fewer than i + 1 children.
        View v = binding.container.getChildAt(i);
        if(v == null) {
          v =
            LayoutInflater
              .from(itemView.getContext())
              .inflate(R.layout.row, binding.container, false);
          binding.container.addView(v, i);
        }
        final ScheduleModel payment = hashMonthPayments == null ? null : hashMonthPayments.get(i);
        if(payment != null) {
          ((ImageView) v.findViewById(R.id.ICON))
            .setImageDrawable(resolveIcon());
          ((TextView) v.findViewById(R.id.TITLE)).setText(resolveTitle());
          ((TextView) v.findViewById(R.id.TITLE))
            .setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.TITLE_COLOR));
          TextView textView = ((TextView) v.findViewById(R.id.DATE));
          // The debit date, formatted as day, full French month name and four-digit year, is
          // passed as the only argument to the resource pattern.
          String format = String.format(
            resolveTransactionFormat(),
            dateFormat.format(payment.getDebitDate())
          );
          textView.setText(format);
          ((TextView) v.findViewById(R.id.AMOUNT)).setText(
            AppUtils.INSTANCE.formatBigDecimalPrice(payment.getAmount(), true)
          );
        }
        View divider = v.findViewById(R.id.DIVIDER);
        // Only the last entry hides its divider: with three entries, rows 0 and 1 show one and row
        // 2 does not.
        if(i == (size - 1)) {
          divider.setVisibility(View.GONE);
        }
        else {
          divider.setVisibility(View.VISIBLE);
        }
      }
      // Drops rows left from a month that had more entries; for example 5 children and size 3
      // removes 2 views starting at index 3.
      if(binding.container.getChildCount() > size) {
        binding.container.removeViews(size, (binding.container.getChildCount() - size));
      }
      binding.container.setVisibility(View.VISIBLE);
      // The last month hides its bottom divider; with four keys that is position 3. A null
      // monthKeys gives -1, which no position matches.
      if(position == (monthKeys != null ? monthKeys.size() : 0) - 1) {
        binding.divider.setVisibility(View.INVISIBLE);
      }
      else {
        binding.divider.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Lazy holders built in the constructor; each wraps a supplier that reads one resource from the
   * Context and is resolved on first use by resolveTitle, resolveTransactionFormat or resolveIcon.
   */
  private final Lazy title;

  private final Lazy transactionDateFormat;

  private final SimpleDateFormat dateFormat;

  private final Lazy icon;

  private int currentPage;

  private ClientInfoModel clientInfo;
  /**
   * Month name to entries; its size sets the item count, while monthKeys fixes the order in which
   * months are bound. setLevys replaces both together.
   */
  private Map<String, ? extends List<ScheduleModel>> levysByMonth;
  private List<String> monthKeys;

  public ScheduleAdapter(Context context) {
    title = LazyKt.lazy(new TitleSupplier(context));
    transactionDateFormat = LazyKt.lazy(new TransactionFormatSupplier(context));
    // Pattern dd MMMM yyyy with Locale.FRANCE yields a two-digit day, the full French month name
    // and the year.
    dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.FRANCE);
    icon = LazyKt.lazy(new IconSupplier(context));
  }

  @Override
  public BaseViewHolder onCreateViewHolder(
    ViewGroup parent,
    int viewType
  ) {
    BaseViewHolder viewHolder;
    switch (viewType) {
      case TYPE_HEADER: {
        final View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
        viewHolder = new HeaderViewHolder(view);
        break;
      }
      case TYPE_MONTH: {
        final View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.month, parent, false);
        viewHolder = new ScheduleViewHolder(view);
        break;
      }
      case TYPE_FOOTER: {
        final View view =
          LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
        viewHolder = new FooterViewHolder(view);
        break;
      }
      // Any other view type falls back to a plain BaseViewHolder built on the parent.
      default: {
        viewHolder = new BaseViewHolder(parent);
      }
    }
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(
    BaseViewHolder holder,
    int position
  ) {
    // Position 0 is the header, so month rows are shifted by one: adapter position 1 binds
    // monthKeys.get(0). Footer holders need no binding.
    if(holder instanceof ScheduleViewHolder) {
      ((ScheduleViewHolder) holder)
        .bindMonth(monthKeys.get(position - 1), position - 1);
    }
    else if(holder instanceof HeaderViewHolder){
      ((HeaderViewHolder) holder).bindHeader();
    }
  }

  @Override
  public int getItemCount() {
    // Two extra rows for the header and footer; with no map set the count is still 2, so both are
    // shown.
    return (levysByMonth != null ? levysByMonth.size() : 0) + 2;
  }

  @Override
  public int getItemViewType(int position) {
    // With two months the count is 4: position 0 is the header, 3 the footer, and 1 and 2 are
    // months.
    if(position == 0) {
      return TYPE_HEADER;
    }
    else if(position == (getItemCount() - 1)) {
      return TYPE_FOOTER;
    }
    else {
      return TYPE_MONTH;
    }
  }

  /**
   * Update client info.
   *
   * @param clientInfo The client info
   */
  @SuppressLint("NotifyDataSetChanged")
  public void setClientInfo(ClientInfoModel clientInfo) {
    this.clientInfo = clientInfo;
    notifyDataSetChanged();
  }

  /**
   * Replace current levies by the given map.
   *
   * @param hashmapBankingLevys The map to store.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void setLevys(Map<String, ? extends List<ScheduleModel>> hashmapBankingLevys) {
    // The map must be non-null here. Keys are copied once in the map's iteration order, so later
    // changes to the map's key set do not reach monthKeys, while getItemCount still reads the live
    // map size.
    monthKeys = CollectionsKt.toList(hashmapBankingLevys.keySet());
    levysByMonth = hashmapBankingLevys;
    notifyDataSetChanged();
  }

  private Drawable resolveIcon() {
    // The first call runs IconSupplier; later calls return the cached drawable.
    return (Drawable) icon.getValue();
  }

  private String resolveTransactionFormat() {
    return (String) transactionDateFormat.getValue();
  }

  private String resolveTitle() {
    return (String) title.getValue();
  }

  @Override
  @SuppressLint("NotifyDataSetChanged")
  public void onPageSelected(int position) {
    // Records the selected page and rebinds every row.
    currentPage = position;
    notifyDataSetChanged();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
