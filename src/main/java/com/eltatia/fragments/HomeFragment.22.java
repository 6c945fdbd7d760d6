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

/**
 * Hosts the dashboard widgets. The adapter reads context, activity and themeColor from this
 * fragment when it binds and handles clicks.
 */
public class HomeFragment extends MassistFragment implements View.OnClickListener, OnDialogClick,
		CRMResponseListener {

	private Context context;
	private View view;
	private Activity activity;

	private int flag;
	/**
	 * Binds dashboard widget data to card views and applies theme colours and click handling.
	 */
	public class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.MyViewHolder> {

		/**
		 * This String field shadows the fragment's int flag throughout the adapter.
		 */
		private String flag;
		private final List<WidgetsBean> widgetsBeanList;
		private final String startDate;
		private final String endDate;

		/**
		 * Looks up each child view once per inflated item, so rebinding a recycled row does not
		 * search the tree again.
		 */
		public class MyViewHolder extends RecyclerView.ViewHolder {

			private final TextView widgetName;
			private final TextView widgetCount;
			private final TextView tv_achivement;
			private final ImageView widgetImage;
			private final View view, coloredView;
			private final TextView textAchievetarget;
			private final LinearLayout item;
			private final CardView widget_card;
			private final NumberProgressBar number_progress_bar;
			private final TextView textGroupBy;
			private final TextView text_counting;
			private final RelativeLayout ll_layout;

			public MyViewHolder(View view) {
				super(view);
				this.view = view;
				widgetName = (TextView) view.findViewById(R.id.widget_name);
				widgetCount = (TextView) view.findViewById(R.id.widget_count);
				tv_achivement = (TextView) view.findViewById(R.id.tv_achivement);
				widgetImage = (ImageView) view.findViewById(R.id.widget_image);
				coloredView = view.findViewById(R.id.view_color);
				textAchievetarget = (TextView) view.findViewById(R.id.achieved_target);
				widget_card = (CardView) view.findViewById(R.id.widget_card);
				item = (LinearLayout) view.findViewById(R.id.linear_layout_view);
				number_progress_bar = (NumberProgressBar) view.findViewById(R.id.number_progress_bar);
				textGroupBy = (TextView) view.findViewById(R.id.text_group_by);
				text_counting = (TextView) view.findViewById(R.id.text_counting);
				ll_layout = (RelativeLayout) view.findViewById(R.id.ll_layout);
			}

			public View getView() {
				return view;
			}
		}

		/**
		 * The list is kept as passed. getItemCount reads its size on every call, so changes to it
		 * appear only after the adapter is notified.
		 */
		WidgetAdapter(List<WidgetsBean> widgetsBeans, String flag, String startDate, String endDate) {
			this.widgetsBeanList = widgetsBeans;
			this.flag = flag;
			this.startDate = startDate;
			this.endDate = endDate;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Passing the parent with attachToRoot false lets the layout params apply while
			// leaving attachment to the RecyclerView.
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.dashboard_widget_items, parent, false);

			return new MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {
			final WidgetsBean widgetsBean = widgetsBeanList.get(position);
			holder.widgetName.setText(widgetsBean.getGraphName());
			holder.widgetCount.setText(widgetsBean.getValue());
			holder.tv_achivement.setText(widgetsBean.getTargetValue());
			float targetValue = 0f;

			try {
				// Color.parseColor throws IllegalArgumentException on an unrecognised string. The
				// catch then leaves the layout's default colours in place.
				if (CRMStringUtil.isNonEmptyStr(widgetsBean.getColor())) {
					holder.widgetCount.setTextColor(Color.parseColor(widgetsBean.getColor()));
					holder.textAchievetarget.setBackgroundColor(Color.parseColor(widgetsBean.getColor()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The counter badge is shown only for a non-empty value other than "0".
			if (CRMStringUtil.isNonEmptyStr(widgetsBean.getAllCounterCounting()) && !widgetsBean.getAllCounterCounting
					().equalsIgnoreCase("0")) {
				holder.text_counting.setVisibility(View.VISIBLE);
				holder.text_counting.setText(widgetsBean.getAllCounterCounting());
			} else {
				holder.text_counting.setVisibility(View.GONE);
			}

			holder.textGroupBy.setVisibility(View.INVISIBLE);
			// A null, empty or "Year" groupBy leaves the label GONE, overriding the INVISIBLE
			// above. "M" maps to "MTD" and "D" to "FTD", case-insensitively; any other value is
			// shown as it is.
			if (widgetsBean.getGroupBy() != null && !widgetsBean.getGroupBy().equalsIgnoreCase("") && !widgetsBean
					.getGroupBy().equalsIgnoreCase("Year")) {
				holder.textGroupBy.setVisibility(View.VISIBLE);
				if (widgetsBean.getGroupBy().equalsIgnoreCase("M")) {
					holder.textGroupBy.setText("MTD");
				} else if (widgetsBean.getGroupBy().equalsIgnoreCase("D")) {
					holder.textGroupBy.setText("FTD");
				} else {
					holder.textGroupBy.setText(widgetsBean.getGroupBy());
				}
			} else {
				holder.textGroupBy.setVisibility(View.GONE);
			}
			try {
				// A null or non-numeric target throws here and lands in the outer catch. The
				// TotalVsAchive branch is therefore reached only when the target parses to exactly
				// zero.
				targetValue = Float.parseFloat(widgetsBean.getTargetValue());

				if (widgetsBean.getTargetValue() != null && !(targetValue == 0)) {
					holder.number_progress_bar.setVisibility(View.VISIBLE);
					holder.ll_layout.setVisibility(View.VISIBLE);
					try {
						holder.number_progress_bar.setReachedBarHeight(30);
						holder.number_progress_bar.setUnreachedBarHeight(30);
						holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color
								.progressbarcolor));
						holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color
								.my_expense_back_dark_color));
						holder.number_progress_bar.setProgressTextColor(getResources().getColor(R
								.color.nine));
						holder.number_progress_bar.setProgressTextSize(30);
						// The percentage is truncated to an int, so "87.9" shows as 87. If the
						// parse fails, the catch below hides the bar.
						holder.number_progress_bar.setProgress((int) Float.parseFloat(widgetsBean
								.getPercentCount()));
					} catch (Exception e) {
						e.printStackTrace();
						holder.number_progress_bar.setVisibility(View.GONE);
						holder.coloredView.setVisibility(View.VISIBLE);
						holder.ll_layout.setVisibility(View.INVISIBLE);
					}
					// This runs after the inner try/catch.
					holder.coloredView.setVisibility(View.GONE);
				} else if (widgetsBean.getTypePercent() != null && widgetsBean.getTypePercent().equalsIgnoreCase
						("TotalVsAchive")) {
					holder.number_progress_bar.setVisibility(View.VISIBLE);
					holder.ll_layout.setVisibility(View.VISIBLE);
					holder.coloredView.setVisibility(View.GONE);
					// EmpLoginStatus with a missing, empty or "1" total shows the plain coloured
					// view and no achievement text.
					if (widgetsBean.getxAxisParam().equalsIgnoreCase("EmpLoginStatus") &&
							(widgetsBean.getAllTotalCounting() == null || widgetsBean.getAllTotalCounting()
									.equalsIgnoreCase("") || widgetsBean
									.getAllTotalCounting().equalsIgnoreCase("1"))) {
						holder.coloredView.setVisibility(View.VISIBLE);
						holder.number_progress_bar.setVisibility(View.GONE);
						holder.tv_achivement.setText("");
					} else if (widgetsBean.getxAxisParam().equalsIgnoreCase("LoginDetails") && (widgetsBean
							.getAllTotalCounting() == null || widgetsBean.getAllTotalCounting()
							.equalsIgnoreCase("") || widgetsBean.getAllTotalCounting().equalsIgnoreCase
							("1"))) {
						holder.coloredView.setVisibility(View.VISIBLE);
						holder.number_progress_bar.setVisibility(View.GONE);
						holder.widgetName.setText(widgetsBean.getFilterStage());
						holder.widgetCount.setText(widgetsBean.getDataFilter());
						holder.tv_achivement.setText("");
					} else {
						// Shows positive over total, e.g. positive "3" and total "5" give "3/5".
						holder.tv_achivement.setText(widgetsBean.getPositiveCounting() + "/" +
								widgetsBean.getAllTotalCounting());
					}
					try {
						holder.number_progress_bar.setReachedBarHeight(30);
						holder.number_progress_bar.setUnreachedBarHeight(30);
						holder.number_progress_bar.setReachedBarColor(getResources().getColor(R.color
								.progressbarcolor));
						holder.number_progress_bar.setUnreachedBarColor(getResources().getColor(R.color
								.my_expense_back_dark_color));
						holder.number_progress_bar.setProgressTextColor(getResources().getColor(R
								.color.nine));
						holder.number_progress_bar.setProgressTextSize(30);
						// This branch reads getAllTotalPercent, not getPercentCount. If the parse
						// fails, ll_layout becomes GONE and collapses its space, unlike the
						// INVISIBLE used on the other failure paths.
						holder.number_progress_bar.setProgress((int) Float.parseFloat(widgetsBean
								.getAllTotalPercent()));
					} catch (Exception e) {
						e.printStackTrace();
						holder.number_progress_bar.setVisibility(View.GONE);
						holder.coloredView.setVisibility(View.VISIBLE);
						holder.ll_layout.setVisibility(View.GONE);
					}
				} else {
					// A zero target that is not TotalVsAchive hides the bar and keeps ll_layout's
					// space with INVISIBLE.
					holder.number_progress_bar.setVisibility(View.GONE);
					holder.coloredView.setVisibility(View.VISIBLE);
					holder.ll_layout.setVisibility(View.INVISIBLE);
				}
			} catch (Exception e) {
				holder.number_progress_bar.setVisibility(View.GONE);
				holder.coloredView.setVisibility(View.VISIBLE);
				holder.ll_layout.setVisibility(View.INVISIBLE);
			}

			// These three blocks run after the progress logic and override the name and count
			// texts set there, whichever branch ran. WorkingTime, for example, shows filterStage
			// and filterData on two lines.
			if (widgetsBean.getxAxisParam().equalsIgnoreCase("WorkingTime")) {
				String result = widgetsBean.getFilterStage() + "\n" + widgetsBean.getFilterData();
				holder.widgetName.setText(result);
				holder.widgetCount.setText(widgetsBean.getDataFilter());
			}
			if (widgetsBean.getxAxisParam().equalsIgnoreCase("EmpLoginStatus")) {
				String result = widgetsBean.getDataFilter() + "\n" + widgetsBean.getFilterStage();
				holder.widgetName.setText(result);
				holder.widgetCount.setText(widgetsBean.getValue());
			}
			if (widgetsBean.getxAxisParam().equalsIgnoreCase("LoginDetails")) {
				String result = widgetsBean.getDataFilter() + "\n" + widgetsBean.getFilterStage();
				holder.widgetName.setText(result);
				holder.widgetCount.setText(widgetsBean.getValue());
			}

			// A flag of "0" shows the item strip in widget_third_color. "-1" and "1" hide both the
			// strip and the achieved-target label. Any other value leaves their visibility as the
			// layout or an earlier bind set it.
			if (flag.equalsIgnoreCase("0")) {
				holder.item.setVisibility(View.VISIBLE);
				holder.textAchievetarget.setVisibility(View.GONE);
				holder.item.setBackgroundColor(context.getResources().getColor(R.color.widget_third_color));
				holder.widgetCount.setTextColor(context.getResources().getColor(R.color.widget_third_color));
				setIcon(holder.widgetImage, flag, widgetsBean.getFilterData());
			} else {
				if (flag.equalsIgnoreCase("-1") || flag.equalsIgnoreCase("1")) {
					holder.textAchievetarget.setVisibility(View.GONE);
					holder.item.setVisibility(View.GONE);
					setIcon(holder.widgetImage, flag, widgetsBean.getFilterData());
				}
			}
			if (widgetsBean.getxAxisParam().equalsIgnoreCase("EmpLocationStatus")) {
				holder.widgetCount.setVisibility(View.GONE);
			}
			// Click routing is checked in order. EmpLocationStatus opens LocationStatusActivity
			// only when a connection is available and otherwise shows a toast. "Employee Visit
			// Schedule" always loads details, even if a pageUrl is set. Any other widget loads
			// details when pageUrl is null or empty and opens the web view otherwise.
			holder.widget_card.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (widgetsBean.getxAxisParam().equalsIgnoreCase("EmpLocationStatus")) {
						if (DialogUtil.checkInternetConnection(context)) {
							Intent intent = new Intent(activity, LocationStatusActivity.class);
							startActivity(intent);
						} else {
							Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
						}
					} else if (widgetsBean.getxAxisParam().equalsIgnoreCase("Employee Visit Schedule")) {
						getWidgetsDetails(widgetsBean.getGraphName(), widgetsBean.getFilterData(), widgetsBean
								.getFilterStage(), widgetsBean.getDataFilter(), startDate, endDate);
					} else if (widgetsBean.getPageUrl() == null || widgetsBean.getPageUrl().equalsIgnoreCase("")) {
						getWidgetsDetails(widgetsBean.getGraphName(), widgetsBean.getFilterData(), widgetsBean
								.getFilterStage(), widgetsBean.getDataFilter(), startDate, endDate);
					} else {
						CRMAppUtil.openVerticalWebViewActivity(context, widgetsBean.getPageUrl(), widgetsBean
								.getGraphName());
					}
				}
			});
			// The zoom animation is skipped only when the device runs API level 23; every other
			// level gets it. If loading the animation throws, the card is still bound, just
			// without the animation.
			if (23 != Build.VERSION.SDK_INT) {
				try {
					holder.getView().setAnimation(AnimationUtils.loadAnimation(aq.getContext(), R.anim
							.zoom_animation));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// This comes after the flag branch, so the image stays hidden whatever setIcon did to
			// it.
			holder.widgetImage.setVisibility(View.GONE);
			// This block runs last, so it decides the final colours. Every branch resets
			// widgetCount's text colour, which overrides both the bean colour and the flag "0"
			// colour set above. textAchievetarget's background keeps the bean colour. A null or
			// unmatched themeColor falls through to the colorPrimaryDark default.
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
	}
	private CRMAQuery aq;
	/**
	 * The values "0" to "7" each pick a palette in WidgetAdapter. Null or any other value uses the
	 * colorPrimaryDark default.
	 */
	String themeColor;
}
