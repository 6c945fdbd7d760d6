package com.eltatia.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.activities.LocationStatusActivity;
import com.eltatia.bean.WidgetsBean;
import com.eltatia.fragments.base.MassistFragment;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMAppUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.CRMUtil.serviceListener.CRMResponseListener;
import com.eltatia.utils.DialogUtil;
import com.eltatia.utils.NumberProgressBar;
import java.util.List;

public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick, CRMResponseListener {
    private CRMAQuery aq;
    private Activity activity;
    private Context context;
    private View view;
    private int flag;
    String themeColor;

    private TextView grooming_text;

    public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.MyViewHolder> {

        private final List<WidgetsBean> widgetsBeanList;
        private final String startDate;
        private final String endDate;
        /**
         * This flag is a String and is distinct from the fragment's int flag. Inside the adapter,
         * the name refers to this field.
         */
        private String flag;

        public WidgetAdapter(List<WidgetsBean> widgetsBeans, String startDate, String endDate, String flag) {
            this.widgetsBeanList = widgetsBeans;
            this.endDate = endDate;
            this.startDate = startDate;
            this.flag = flag;

        }

        @Override
        public WidgetAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot lets the parent supply layout params while
            // RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ftd_widgets_list, parent, false);
            return new WidgetAdapter.MyViewHolder(itemView);
        }

    }


    /**
     * This adapter shows one card per widget with an optional progress bar, a group-by label and a
     * badge. Its dates are passed through to detail requests when a card is tapped.
     */
    public class MTDWidgetAdapter extends RecyclerView.Adapter<MTDWidgetAdapter.MyViewHolder> {

        private final List<WidgetsBean> widgetsBeanList;
        private final String startDate;
        private final String endDate;
        private String flag;

        @Override
        public void onBindViewHolder(MTDWidgetAdapter.MyViewHolder holder, final int position) {
            final WidgetsBean bean = widgetsBeanList.get(position);

            try {
                holder.widgetName.setText(bean.getGraphName());
                holder.widgetCount.setText(bean.getValue());
                holder.tv_achivement.setText(bean.getTargetValue());
                // An unparsable colour string throws IllegalArgumentException and is caught below.
                // The texts above are already set by then, but the achieved-target background is
                // then skipped.
                if (CRMStringUtil.isNonEmptyStr(bean.getColor())) {
                    holder.widgetCount.setTextColor(Color.parseColor(bean.getColor()));
                    holder.textAchievetarget.setBackgroundColor(Color.parseColor(bean.getColor()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both the empty case and the "0" case hide the badge. Because holders are recycled,
            // each path must set visibility explicitly.
            if (CRMStringUtil.isNonEmptyStr(bean.getAllCounterCounting())) {
                if (!bean.getAllCounterCounting().equalsIgnoreCase("0")) {
                    holder.text_counting.setVisibility(View.VISIBLE);
                    holder.text_counting.setText(bean.getAllCounterCounting());
                } else {
                    holder.text_counting.setVisibility(View.GONE);

                }
            } else {
                holder.text_counting.setVisibility(View.GONE);
            }


            // set Group By label
            if (bean.getGroupBy() != null && !bean.getGroupBy().equalsIgnoreCase("") && !bean.getGroupBy().equalsIgnoreCase("Year")) {
                holder.textGroupBy.setVisibility(View.VISIBLE);
                if (bean.getGroupBy().equalsIgnoreCase("M")) {
                    holder.textGroupBy.setText("MTD");
                } else if (bean.getGroupBy().equalsIgnoreCase("D")) {
                    holder.textGroupBy.setText("FTD");

                } else {
                    holder.textGroupBy.setText(bean.getGroupBy());
                }
            } else {
                holder.textGroupBy.setVisibility(View.GONE);
            }


            try {

                // This parse runs before the null test below, so a null, empty or non-numeric
                // target throws into the outer catch, which shows the coloured strip and hides the
                // bar row. As a result, the TotalVsAchive branch is reached only when the target
                // parses to exactly zero.
                float f = Float.parseFloat(bean.getTargetValue());
                if (bean.getTargetValue() != null && f != 0) {
                    holder.number_progress_bar.setVisibility(View.VISIBLE);
                    // The bar and its row are shown together. Each failure path below hides both
                    // and shows the coloured strip instead.
                    holder.ll_layout.setVisibility(View.VISIBLE);

                    // set the values of progressbar
                    try {
                        holder.number_progress_bar.setReachedBarHeight(30);
                        holder.number_progress_bar.setUnreachedBarHeight(30);
                        holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.grooming_text));
                        holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.white));
                        holder.number_progress_bar.setProgressTextColor(getResources().getColor(R.color.nine));
                        holder.number_progress_bar.setProgressTextSize(30);
                        // The cast truncates toward zero, so a percent of "87.9" shows 87. A
                        // missing or non-numeric percent falls into the catch below, which hides
                        // the bar and its row.
                        holder.number_progress_bar.setProgress((int) Float.parseFloat(bean.getPercentCount()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.number_progress_bar.setVisibility(View.GONE);
                        holder.coloredView.setVisibility(View.VISIBLE);
                        holder.ll_layout.setVisibility(View.GONE);

                    }
                    holder.coloredView.setVisibility(View.GONE);
                } else if (bean.getTypePercent() != null && bean.getTypePercent() != null &&
                        bean.getTypePercent().equalsIgnoreCase("TotalVsAchive")) {

                    holder.number_progress_bar.setVisibility(View.VISIBLE);
                    holder.ll_layout.setVisibility(View.VISIBLE);
                    holder.coloredView.setVisibility(View.GONE);

                    // For login-status widgets, a total of null, "" or "1" hides the bar, shows
                    // the strip and clears the ratio text instead of showing positive/total.
                    if (bean.getxAxisParam().equalsIgnoreCase("EmpLoginStatus") &&
                            (bean.getAllTotalCounting() == null || bean.getAllTotalCounting().equalsIgnoreCase("") ||
                                    bean.getAllTotalCounting().equalsIgnoreCase("1"))) {
                        holder.coloredView.setVisibility(View.VISIBLE);
                        holder.number_progress_bar.setVisibility(View.GONE);
                        // The ratio text is cleared so that a recycled holder does not keep a
                        // previous "x/y".
                        holder.tv_achivement.setText("");

                    } else if (bean.getxAxisParam().equalsIgnoreCase("LoginDetails") && (bean.getAllTotalCounting() == null
                            || bean.getAllTotalCounting().equalsIgnoreCase("") || bean.getAllTotalCounting().equalsIgnoreCase("1"))) {
                        holder.coloredView.setVisibility(View.VISIBLE);
                        holder.number_progress_bar.setVisibility(View.GONE);
                        holder.widgetName.setText(bean.getFilterStage());
                        holder.widgetCount.setText(bean.getDataFilter());
                        holder.tv_achivement.setText("");
                    } else {
                        // For example, a positive count of 3 and a total of 5 read "3/5".
                        String achiveRanking = bean.getPositiveCounting() + "/" + bean.getAllTotalCounting();
                        holder.tv_achivement.setText(achiveRanking);
                    }

                    // set the values of progressbar
                    try {
                        holder.number_progress_bar.setReachedBarHeight(30);
                        holder.number_progress_bar.setUnreachedBarHeight(30);
                        holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.grooming_text));
                        holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.white));
                        holder.number_progress_bar.setProgressTextColor(getResources().getColor(R.color.nine));
                        holder.number_progress_bar.setProgressTextSize(30);
                        // This branch takes its progress from the all-total percent rather than
                        // the per-bean percent, again truncated, for example "66.7" becomes 66.
                        holder.number_progress_bar.setProgress((int) Float.parseFloat(bean.getAllTotalPercent()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        holder.number_progress_bar.setVisibility(View.GONE);
                        holder.coloredView.setVisibility(View.VISIBLE);
                        holder.ll_layout.setVisibility(View.GONE);

                    }
                } else {
                    holder.number_progress_bar.setVisibility(View.GONE);
                    holder.coloredView.setVisibility(View.VISIBLE);
                    holder.ll_layout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                holder.number_progress_bar.setVisibility(View.GONE);
                holder.coloredView.setVisibility(View.VISIBLE);
                holder.ll_layout.setVisibility(View.GONE);

            }

            // These overrides run after the progress logic, so their label and count win over the
            // text set at the top. For LoginDetails they also replace the filterStage/dataFilter
            // text set in the branch above. The method calls getxAxisParam() here outside any try,
            // so each bean needs a non-null value.
            if (bean.getxAxisParam().equalsIgnoreCase("WorkingTime")) {
                String fieldName = bean.getFilterStage() + "\n" + bean.getFilterData();
                holder.widgetName.setText(fieldName);
                holder.widgetCount.setText(bean.getDataFilter());
            }
            if (bean.getxAxisParam().equalsIgnoreCase("EmpLoginStatus")) {
                String fieldName = bean.getDataFilter() + "\n" + bean.getFilterStage();
                holder.widgetName.setText(fieldName);
                holder.widgetCount.setText(bean.getValue());
            }
            if (bean.getxAxisParam().equalsIgnoreCase("LoginDetails")) {
                String fieldName = bean.getDataFilter() + "\n" + bean.getFilterStage();
                holder.widgetName.setText(fieldName);
                holder.widgetCount.setText(bean.getValue());
            }
            // This is the adapter's String flag, which shadows the fragment's int flag. "0" shows
            // the item strip, "-1" and "1" hide it, and any other value leaves the strip and the
            // achieved-target view as the recycled holder last had them.
            if (flag.equalsIgnoreCase("0")) {
                holder.item.setVisibility(View.VISIBLE);
                holder.textAchievetarget.setVisibility(View.GONE);
                holder.item.setBackgroundColor(context.getResources().getColor(R.color.widget_third_color));
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.widget_third_color));
                setIcon(holder.widgetImage, flag, bean.getFilterData());
            } else if (flag.equalsIgnoreCase("-1") || flag.equalsIgnoreCase("1")) {
                holder.textAchievetarget.setVisibility(View.GONE);
                holder.item.setVisibility(View.GONE);
                setIcon(holder.widgetImage, flag, bean.getFilterData());
            }

            if (bean.getxAxisParam().equalsIgnoreCase("EmpLocationStatus")) {
                holder.widgetCount.setVisibility(View.GONE);
            }

            // The order of these tests matters. Location status needs a connection and opens its
            // own screen. "Employee Visit Schedule" always requests details, even when a page URL
            // is set. Any other bean with a non-empty page URL opens the web view, and the rest
            // request details for the adapter's date range.
            holder.widget_card.setOnClickListener(view -> {
                if (bean.getxAxisParam().equalsIgnoreCase("EmpLocationStatus")) {
                    if (DialogUtil.checkInternetConnection(context)) {
                        startActivity(new Intent(activity, LocationStatusActivity.class));
                    } else
                        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();

                } else if (bean.getxAxisParam().equalsIgnoreCase("Employee Visit Schedule")) {
                    getWidgetsDetails(bean.getGraphName(), bean.getFilterData(), bean.getFilterStage(), bean.getDataFilter(), startDate, endDate);
                } else if (bean.getPageUrl() != null && !bean.getPageUrl().equalsIgnoreCase("")) {
                    CRMAppUtil.openVerticalWebViewActivity(context, bean.getPageUrl(), bean.getGraphName());
                } else {
                    getWidgetsDetails(bean.getGraphName(), bean.getFilterData(), bean.getFilterStage(), bean.getDataFilter(), startDate, endDate);
                }
            });

            // Only devices whose SDK level is exactly M skip the zoom animation; levels above and
            // below get it. A failure to load the animation is logged and the row is shown without
            // it.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.M) {
                try {
                    holder.getView().setAnimation(AnimationUtils.loadAnimation(aq.getContext(), R.anim.zoom_animation));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The theme block runs last and every branch, including the fallback, sets
            // widgetCount's text colour and the bar's reached colour. Colours applied earlier from
            // the bean, the flag or the progress setup are therefore replaced. Themes "2" and "3"
            // use the same palette, and null or unknown values get the same colours as "0".
            if (themeColor != null && themeColor.equalsIgnoreCase("0")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.colorPrimaryDark));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("1")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.rsm_bg));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.rsm_bg));
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.rsm_bg));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.rsm_bg));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.rsm_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("2")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.ba_bg));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("3")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.ba_bg));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.ba_bg));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.ba_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("4")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.brown_header));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.brown_header));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.brown_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.brown_header));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.brown_header));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.brown_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("5")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.indo_header));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.indo_header));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.indo_header));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.indo_header));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.indo_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("6")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.fnp_header));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.fnp_header));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.fnp_header));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.fnp_header));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.fnp_header), PorterDuff.Mode.SRC_ATOP);

            } else if (themeColor != null && themeColor.equalsIgnoreCase("7")) {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.red_header));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.red_header));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.red_header), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.red_header));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.red_header));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.red_header), PorterDuff.Mode.SRC_ATOP);

            } else {
                holder.widgetCount.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.textGroupBy.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);
                holder.tv_achivement.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.widgetName.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color.colorPrimaryDark));
                holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color.divider));
                holder.text_counting.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP);

            }
        }

        @Override
        public int getItemCount() {
            return widgetsBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {


            private final TextView widgetName;
            private final TextView widgetCount;
            private final ImageView widgetImage;
            private final View coloredView;
            private final CardView widget_card;
            private final LinearLayout item;
            private final TextView textAchievetarget;
            private final NumberProgressBar number_progress_bar;
            private final TextView textGroupBy;
            private final TextView text_counting;
            private final RelativeLayout ll_layout;
            private final TextView tv_achivement;

            public MyViewHolder(View itemView) {
                super(itemView);
                // This keeps the inflated row for getView(), which the bind step uses as the
                // animation target.
                this.view = itemView;

                widgetName = itemView.findViewById(R.id.widget_name);
                widgetCount = itemView.findViewById(R.id.widget_count);
                tv_achivement = itemView.findViewById(R.id.tv_achivement);
                widgetImage = itemView.findViewById(R.id.widget_image);
                coloredView = itemView.findViewById(R.id.view_color);
                textAchievetarget = itemView.findViewById(R.id.achieved_target);
                widget_card = itemView.findViewById(R.id.widget_card);
                item = itemView.findViewById(R.id.linear_layout_view);
                number_progress_bar = itemView.findViewById(R.id.number_progress_bar);
                textGroupBy = itemView.findViewById(R.id.text_group_by);
                text_counting = itemView.findViewById(R.id.text_counting);
                ll_layout = itemView.findViewById(R.id.ll_layout);

            }

            public View getView() {
                return view;
            }

            private final View view;


        }
    }
}
