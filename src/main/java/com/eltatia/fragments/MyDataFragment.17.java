package com.eltatia.fragments;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.util.Base64;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.eltatia.R;
import com.eltatia.bean.ActivityWorkFlow;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.ClientFilter;
import com.eltatia.bean.MyDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.fragments.base.MassistMyDataTodayFragment;
import com.eltatia.interfaces.AdapterListener;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyDataFragment extends MassistMyDataTodayFragment implements View.OnClickListener, OnDialogClick {

    public static View view;
    protected TextView txtActvityTime;
    protected Bitmap decodedByte, decodedByteView;
    protected Dialog dialog;
    protected int row_index;
    protected String strRightID, strActiveValue, nextTime, strNextActivityBtn, strNextDate, nextDate;
    protected RecyclerView recyclerViewActivity;
    protected String[] nextValueArray, nexdateArray;

    /**
     * Row of day-offset labels such as "1D" to "30D" plus "Custom"; choosing one computes the next
     * date, stores it and refreshes the next-activity list.
     */
    protected class RecyclerActivityDaysAdapter extends RecyclerView.Adapter<RecyclerActivityDaysAdapter.MyViewHolder> {

        protected SparseBooleanArray selectedItems = new SparseBooleanArray();
        protected int row_index = 0;
        protected String[] filterList;
        protected String isActivityFlag;

        /**
         * categoryBeanList must be non-null, since it is used directly for the row count and
         * labels.
         */
        RecyclerActivityDaysAdapter(String[] categoryBeanList, String isActivityFlag) {
            this.filterList = categoryBeanList;
            this.isActivityFlag = isActivityFlag;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_adapter_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.categoryName.setText(filterList[position]);
                holder.ll_layout.setOnClickListener(v -> {
                    // notifyDataSetChanged rebinds every row, and the branch further down then
                    // paints only the row at row_index as selected.
                    row_index = position;
                    notifyDataSetChanged();
                    if (filterList[position].equalsIgnoreCase("Custom")) {
                        // "Custom" asks for a date through DatePickerFragment; the result comes
                        // back to this fragment under request code 999, so no schedule dialog is
                        // opened from this click.
                        DialogFragment newFragment = new DatePickerFragment();
                        newFragment.setTargetFragment(MyDataFragment.this, 999);
                        newFragment.show(getFragmentManager(), "Date Picker");
                    } else {
                        // Each preset label runs a helper that sets strNextDate, and that value
                        // then goes into slot 1 of nextValueArray and into nextDate, so
                        // nextValueArray must hold at least two entries. Matching ignores case,
                        // and any other label leaves both values as they were.
                        if (filterList[position].equalsIgnoreCase("1D")) {
                            getDateOnedayafter();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("2D")) {
                            getDateTwoDateAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("3D")) {
                            getDateThreeDateAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("4D")) {
                            getDateFourDateAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("5D")) {
                            getDateFiveDateAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("6D")) {
                            getDateSixAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("7D")) {
                            getDateOneWeekAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("15D")) {
                            getDateFifteenDaysAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        } else if (filterList[position].equalsIgnoreCase("30D")) {
                            getDateThirtiesDaysAgo();
                            nextValueArray[1] = strNextDate;
                            nextDate = strNextDate;
                        }
                    }

                    // Only preset labels open the schedule dialog at once, with the date just
                    // computed and the flag given to the constructor.
                    if (!filterList[position].equalsIgnoreCase("Custom"))
                        showTheScheduleDialog(nextDate, isActivityFlag);

                    // Rebinds the next-activity list so the row that reads nextValueArray[1] shows
                    // the new date; this is skipped until recyclerViewActivity exists.
                    if (recyclerViewActivity != null)
                        bindNextActivityDaysAdapter(nexdateArray, nextValueArray, recyclerViewActivity);
                    // The rebind requested above runs after this click handler returns, so this
                    // row is later repainted with the selected drawable.
                    holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                });
                // row_index starts at 0, so the first row shows as selected before any click.
                if (row_index == position) {
                    holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                    holder.categoryName.setTextColor(getResources().getColor(R.color.white));
                } else {
                    holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                    holder.categoryName.setTextColor(getResources().getColor(R.color.primary_text));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return filterList.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            protected Context context;
            protected TextView categoryName;
            protected LinearLayout ll_layout;

            MyViewHolder(View view) {
                super(view);
                context = view.getContext();
                categoryName = (TextView) view.findViewById(R.id.tv_parentName);
                ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);

            }
        }
    }

    /**
     * Spinner adapter showing the step name of each ActivityWorkFlow. getItem returns null and
     * getItemId returns 0, so a selection has to be resolved by position against continent.
     */
    public class CustomAdapter extends BaseAdapter {
        protected List<ActivityWorkFlow> continent;
        protected LayoutInflater inflter;
        protected Context context;

        public CustomAdapter(Context applicationContext, List<ActivityWorkFlow> continentNames) {
            this.context = applicationContext;
            this.continent = continentNames;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return continent.size();
        }

        @Override
        public Object getItem(int i) {
            return null;

        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_activity, null);
            TextView names = view.findViewById(R.id.activity_type);
            names.setText(continent.get(i).getStepName());
            return view;
        }
    }


    /**
     * Spinner adapter showing each PropertyTypeBean's name; getItem returns the bean and getItemId
     * the position.
     */
    public class CompanyTypeAdapter extends BaseAdapter {
        Context context;
        List<PropertyTypeBean> comTypeBeanList;
        LayoutInflater inflter;

        public CompanyTypeAdapter(Context applicationContext, List<PropertyTypeBean> comTypeBeanList) {
            this.context = applicationContext;
            this.comTypeBeanList = comTypeBeanList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return comTypeBeanList.size();
        }

        @Override
        public Object getItem(int i) {
            return comTypeBeanList.get(i);
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            PropertyTypeBean comTypeBean = comTypeBeanList.get(i);
            TextView names = (TextView) view.findViewById(R.id.txtContinent);
            View view1 = view.findViewById(R.id.divider);

            names.setText(comTypeBean.getName());
            return view;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    /**
     * Adapter for address rows with a thumbnail that opens a larger preview dialog when tapped.
     */
    public class AddressListAdapter extends BaseAdapter {
        protected Context context;
        protected List<AddressBean> addressBeanList;
        protected LayoutInflater inflter;

        public AddressListAdapter(Context applicationContext, List<AddressBean> addressBeanListData) {
            this.context = applicationContext;
            this.addressBeanList = addressBeanListData;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return addressBeanList.size();

        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getItemViewType(final int position) {
            return position;

        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call and the recycled one is ignored, so nothing
            // shown for one address carries over to another.
            view = inflter.inflate(R.layout.custom_spinner_with_image, null);

            final AddressBean addressBean = addressBeanList.get(i);
            TextView names = view.findViewById(R.id.txtContinent);
            final RelativeLayout layout = view.findViewById(R.id.relative_layout_address_verify);
            ImageView location_photo = view.findViewById(R.id.location_image);
            // Default image first, so rows with no photo, no image URL, or a photo that fails to
            // decode still show clientimg.
            location_photo.setImageResource(R.drawable.clientimg);
            try {
                // A Base64 photo takes precedence over the address image URL
                if (CRMStringUtil.isNonEmptyStr(addressBean.getPhoto())) {
                    try {
                        byte[] ba = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                        if (ba != null) {
                            // decodedByte is a fragment field shared by all rows; decodeByteArray
                            // returns null for bytes it cannot read, which falls through to the
                            // default image below.
                            decodedByte = BitmapFactory.decodeByteArray(ba, 0, ba.length);
                        }
                        if (decodedByte != null) {
                            location_photo.setImageBitmap(decodedByte);
                        } else {
                            location_photo.setImageResource(R.drawable.clientimg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (CRMStringUtil.isNonEmptyStr(addressBean.getAddressImage())) {
                    CRMImageUtil.setUpImage(location_photo, addressBean.getAddressImage());
                }
                // Fall back from full address to actual address to a geocoded "lat,lng" pair
                if (addressBean.getFullAddress() != null && !addressBean.getFullAddress().equalsIgnoreCase("")) {
                    names.setText(addressBean.getFullAddress());
                } else if (addressBean.getActualAddress() != null && !addressBean.getActualAddress().equalsIgnoreCase("")) {
                    names.setText(addressBean.getActualAddress());
                } else if (addressBean.getCoordinates() != null && !addressBean.getCoordinates().equalsIgnoreCase("")) {
                    try {
                        // Coordinates are read as "latitude,longitude". A value without a comma,
                        // or with a non-numeric part, throws; the outer catch takes it and the row
                        // keeps the layout's default text.
                        String[] latlng = addressBean.getCoordinates().split(",");
                        String latitude = latlng[0];
                        String longitude = latlng[1];
                        double strLatitude = Double.parseDouble(latitude);
                        double strLongitude = Double.parseDouble(longitude);

                        try {
                            String strAdress;
                            // Asks for at most one result; an empty result list makes get(0)
                            // throw, which the inner catch takes, leaving the text unset.
                            // getFromLocation blocks the calling thread until it answers.
                            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                            List<Address> addresses = geocoder.getFromLocation(strLatitude, strLongitude, 1);
                            Address obj = addresses.get(0);
                            strAdress = obj.getAddressLine(0);
                            names.setText(strAdress);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                location_photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog layout = new Dialog(context);
                        layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        layout.setContentView(R.layout.dialog_view_image);
                        layout.show();
                        final ImageView previewImg = layout.findViewById(R.id.full_img);
                        // The preview first loads the address image URL with Glide; a Base64
                        // photo, when present, is applied two seconds later and so replaces what
                        // Glide showed.
                        if (addressBean.getAddressImage() != null) {
                            Glide.with(context).load(addressBean.getAddressImage()).into(previewImg);
                        } else {
                            previewImg.setImageResource(R.drawable.clientimg);
                        }
                        if (addressBean.getPhoto() != null) {
                            try {
                                byte[] ba = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                                if (ba != null) {
                                    decodedByteView = BitmapFactory.decodeByteArray(ba, 0, ba.length);
                                }

                                // Handler() binds to the looper of the current thread, the main
                                // thread inside a click callback, so the delayed update runs on
                                // the UI thread.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (decodedByteView != null) {
                                            previewImg.setImageBitmap(decodedByteView);
                                        } else {
                                            previewImg.setImageResource(R.drawable.clientimg);
                                        }
                                    }
                                }, 2000);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            previewImg.setImageResource(R.drawable.clientimg);

                        }
                        layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layout.dismiss();
                            }
                        });
                        TextView hed = layout.findViewById(R.id.header);
                        hed.setText(R.string.image_preview);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }
    }

    /**
     * Row of ClientFilter names where the tapped entry is highlighted.
     */
    protected class RecyclerActivityAdapter extends RecyclerView.Adapter<RecyclerActivityAdapter.MyViewHolder> {


        protected List<ClientFilter> filterList;
        protected SparseBooleanArray selectedItems = new SparseBooleanArray();
        protected int row_index = 0;

        RecyclerActivityAdapter(List<ClientFilter> categoryBeanList) {
            this.filterList = categoryBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.activity_adapter_layout, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final ClientFilter category = filterList.get(position);
            holder.categoryName.setText(category.getName());
            holder.ll_layout.setOnClickListener(v -> {
                // Tapping only moves the highlight; the full rebind repaints the row at row_index
                // as selected.
                row_index = position;
                notifyDataSetChanged();
                holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                filterList.get(position).getValue().toLowerCase(Locale.getDefault());

            });
            if (row_index == position) {
                holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_header_drawable));
                holder.categoryName.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.ll_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.filter_back_second_header_drawable));
                holder.categoryName.setTextColor(getResources().getColor(R.color.primary_text));
            }
        }

        @Override
        public int getItemCount() {
            return filterList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            protected TextView categoryName;
            protected ImageView iv_down_arrow;
            protected LinearLayout ll_layout;
            protected Context context;

            MyViewHolder(View view) {
                super(view);
                context = view.getContext();
                categoryName = (TextView) view.findViewById(R.id.tv_parentName);
                iv_down_arrow = (ImageView) view.findViewById(R.id.iv_down_arrow);
                ll_layout = (LinearLayout) view.findViewById(R.id.ll_layout);

            }
        }
    }

    /**
     * Two parallel arrays: labels in PlanList and values in PlanValueList at the same index, so
     * the value array must be at least as long as the label array.
     */
    protected class RecyclerNextActivityDaysAdapter extends RecyclerView.Adapter<RecyclerNextActivityDaysAdapter.MyViewHolder> {

        protected Context mContext;
        protected String[] arrayNextActivity;
        protected int row_index = 0;
        protected String[] arrayNextActivityValue;

        public RecyclerNextActivityDaysAdapter(String[] PlanList, String[] PlanValueList) {
            arrayNextActivity = PlanList;
            arrayNextActivityValue = PlanValueList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup p, int viewType) {
            View listItem = LayoutInflater.from(p.getContext()).inflate(R.layout.next_activity_next_time, p, false);
            return new MyViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.txtLabelNextActivity.setText(arrayNextActivity[position]);
            // For the "Next Activity" row a non-empty strNextActivityBtn wins over the array
            // value; on the first bind the array value is stored there, so later rebinds show
            // strNextActivityBtn.
            if (arrayNextActivity[position].equalsIgnoreCase("Next Activity")) {
                if (strNextActivityBtn != null && !strNextActivityBtn.equalsIgnoreCase("")) {
                    holder.txtLabelNextActivityValue.setText(strNextActivityBtn);
                } else {
                    holder.txtLabelNextActivityValue.setText(arrayNextActivityValue[position]);
                    strNextActivityBtn = arrayNextActivityValue[position];
                }

            } else
                holder.txtLabelNextActivityValue.setText(arrayNextActivityValue[position]);
            holder.ll_layout.setOnClickListener(v -> {

                if (arrayNextActivity[position].equalsIgnoreCase("Next Activity")) {
                    showPopChooseNextActivity(context, holder.txtLabelNextActivityValue.getText().toString(), holder.txtLabelNextActivityValue);

                } else if (!arrayNextActivity[position].equalsIgnoreCase("Next Date")) {
                    // The picker opens at the current hour and minute.
                    Calendar mcurrentTime = Calendar.getInstance();
                    int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                    int minute = mcurrentTime.get(Calendar.MINUTE);
                    int second = mcurrentTime.get(Calendar.SECOND);
                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // Only hour and minute change, so the formatted value keeps today's
                            // date and the current seconds.
                            mcurrentTime.set(Calendar.MINUTE, selectedMinute);
                            mcurrentTime.set(Calendar.HOUR_OF_DAY, selectedHour);
                            holder.txtLabelNextActivityValue.setText(CRMStringUtil.getCurrentTime(mcurrentTime.getTime()));
                            // The chosen time is kept in nextTime, which later clicks on any time
                            // row show before a new pick.
                            nextTime = holder.txtLabelNextActivityValue.getText().toString();
                            holder.txtLabelNextActivityValue.setText(nextTime);
                        }
                    }, hour, minute, true);//Yes 24 hour time
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                    // Runs right after show(), before the user picks, so it shows the last chosen
                    // nextTime, or txtActvityTime's text when none was chosen; txtActvityTime must
                    // then be non-null.
                    if (nextTime != null && !nextTime.equalsIgnoreCase(""))
                        holder.txtLabelNextActivityValue.setText(nextTime);
                    else
                        holder.txtLabelNextActivityValue.setText(txtActvityTime.getText().toString());


                }

            });


        }

        @Override
        public int getItemCount() {
            return arrayNextActivity.length;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            protected TextView txtLabelNextActivity, txtLabelNextActivityValue;
            protected LinearLayout ll_layout;
            protected Context context;

            MyViewHolder(View itemView) {
                super(itemView);
                context = itemView.getContext();
                txtLabelNextActivity = (TextView) itemView.findViewById(R.id.next_activity_txt);
                txtLabelNextActivityValue = (TextView) itemView.findViewById(R.id.next_activity_value);
                ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);


            }
        }
    }

    /**
     * Client row adapter; besides the caller's list it keeps its own copy of the rows in
     * arraylist.
     */
    public class MyDataClientDataAdapter extends RecyclerView.Adapter<MyDataClientDataAdapter.MyViewHolder> implements SectionIndexer, Comparable {
        protected List<MyDataBean> mydataBeanList = new ArrayList<>();
        protected AdapterListener adapterListener;
        protected ArrayList<MyDataBean> arraylist = new ArrayList<>();
        protected ArrayList<Integer> mSectionPositions;
        protected SparseBooleanArray mSelectedItemsIds;
        protected boolean isBlueBar;
        protected String total_address;

        public MyDataClientDataAdapter(List<MyDataBean> BeanArrayList, Context listener, String rightID, String activeValue, AdapterListener itemSelectedListener, ActionMode mActionMode, boolean BlueBar) {
            this.mydataBeanList = BeanArrayList;
            adapterListener = itemSelectedListener;
            strRightID = rightID;
            strActiveValue = activeValue;
            mSelectedItemsIds = new SparseBooleanArray();
            isBlueBar = BlueBar;
            // Assigns the fragment's own fields (context, strRightID, strActiveValue), not adapter
            // fields, so the most recently constructed adapter sets them for the whole fragment.
            MyDataFragment.this.context = listener;
            if (BeanArrayList != null) {
                // arraylist is a separate copy of the rows, while mydataBeanList keeps the
                // caller's list object itself; a null list leaves the copy empty.
                this.arraylist.addAll(BeanArrayList);
            }
        }


        /**
         * Replaces only the contents of the arraylist copy; mydataBeanList keeps the list given to
         * the constructor. A null argument keeps the old copy but still triggers a full rebind.
         */
        public void notifyDataSetChanged(List<MyDataBean> beanArrayList) {
            if (beanArrayList != null) {

                this.arraylist.clear();
                arraylist.addAll(beanArrayList);
            }
            notifyDataSetChanged();
        }


    }

}
