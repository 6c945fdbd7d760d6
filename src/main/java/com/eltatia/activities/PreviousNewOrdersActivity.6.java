package com.eltatia.activities;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.adapters.adapterViewHolder.MyProductOrderViewHolder;
import com.eltatia.bean.PreviousNewOrderBean;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import java.util.ArrayList;
import java.util.List;

public class PreviousNewOrdersActivity extends MassistActivity {

    private String divisionStatus;
    private TextView customEndDate,customsStartDate;
    /**
     * Adapter whose displayed rows are previousOrderBeanList, while tempPreviousOrderBeanList
     * keeps the full set that every filter pass starts from; the two must be distinct lists, or
     * the clear in publishResults would also empty the source.
     */
    class ProductOrderAdapter extends RecyclerView.Adapter<MyProductOrderViewHolder> implements Filterable {
        private final List<PreviousNewOrderBean> previousOrderBeanList;
        private List<PreviousNewOrderBean> tempPreviousOrderBeanList;

        @Override
        public int getItemCount() {
            return previousOrderBeanList.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // The constraint must be non-null, since toString is called on it directly.
                    String charString = constraint.toString();
                    List<PreviousNewOrderBean> filteredList = new ArrayList<>();
                        if (charString.isEmpty()) {

                            // An empty query restores every row and skips the division check.
                            filteredList.addAll(tempPreviousOrderBeanList);
                        } else {

                            for (PreviousNewOrderBean row : tempPreviousOrderBeanList) {
                                // Rows with a null division are kept even when a division is
                                // selected.
                                if (CRMStringUtil.isNonEmptyStr(divisionStatus) && (row.getProDivision() != null) && (!divisionStatus.equalsIgnoreCase(row.getProDivision())))
                                    continue;
                                // Only the query is lowercased, so it matches only lowercase text
                                // in getClientFrom.
                                if (row.getClientFrom().contains(charString.toLowerCase())) {
                                    filteredList.add(row);
                                }

                                // The period names match case-sensitively and exactly.
                                switch (charString) {
                                    case "Today":
                                        // An order counts as today if its date string contains
                                        // either of the two date formats.
                                        if (row.getOrderDate().contains(CRMStringUtil.getCurrentDateMDYY()) || row.getOrderDate().contains(CRMStringUtil.getCurrentDateMMDDYY())) {
                                            filteredList.add(row);
                                        }
                                        break;
                                    case "Yesterday":
                                        if (row.getOrderDate().contains(CRMStringUtil.getCurrentDateTimeMDYesterday()) || row.getOrderDate().contains(CRMStringUtil.getCurrentDateTimeMMDDYesterday())) {
                                            filteredList.add(row);
                                        }
                                        break;
                                    case "Last 7 Days":
                                        long last7Day = CRMStringUtil.last7Day();
                                        if (row.getOrderDateValue() >= last7Day) {
                                            filteredList.add(row);
                                        }
                                        break;
                                    case "Custom Range":

                                        long endDate, laststartDate;
                                            laststartDate = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customsStartDate));
                                            endDate = CRMStringUtil.getCurrentDateMMddYYYY(CRMStringUtil.getTextFromView(customEndDate));
                                            // extend the end date to the last second of that day
                                            endDate = (endDate + 86400000L) - 1000L;
                                        // For example, if the end date parses to midnight, adding
                                        // 86,400,000 ms and subtracting 1,000 gives 23:59:59 that
                                        // day, so both ends of the range are inclusive.
                                        if (row.getOrderDateValue() >= laststartDate && row.getOrderDateValue() <= endDate) {
                                            filteredList.add(row);
                                        }
                                        break;
                                    default:
                                        filteredList.add(row);
                                        break;
                                }


                            }

                        }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filteredList;
                    return filterResults;
                }



                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The final list is refilled in place rather than replaced.
                    previousOrderBeanList.clear();
                    previousOrderBeanList.addAll((ArrayList<PreviousNewOrderBean>) filterResults.values);
                    notifyDataSetChanged();
                }
            };
        }

    }

}
