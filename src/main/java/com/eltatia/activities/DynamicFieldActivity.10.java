package com.eltatia.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.dbGoogleRoom.entities.ClientContactCallBean;
import com.eltatia.interfaces.OnDialogClick;
import com.eltatia.interfaces.RecyclerViewSelection;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import java.util.Calendar;
import java.util.List;

public class DynamicFieldActivity extends MassistActivity implements RecyclerViewSelection, PlacesAutoCompleteAdapter.ClickListener, OnDialogClick {

    private int i;
    private Bitmap decodedByte, decodeByteView;
    AppCompatActivity activity;
    public ClientContactCallBean primeContactBean;
    private EditText address;
    private String from;

     public int position;
    /**
     * Last date confirmed in SelectDateFragment, with the month 0-based as DatePicker gives it.
     * SelectDateByRangeFragment reads these as its start and minimum. A day of 0 means nothing has
     * been picked yet. Being static, the values are shared by every instance and outlive the
     * activity.
     */
    static int selected_day;
    static int selected_month;
    static int selected_year;

    /**
     * The lint check is silenced because the fragment takes its target views through the
     * constructor. The single-argument form leaves targetLinearLayout null, and that null is
     * passed on to populateSetDate.
     */
    @SuppressLint("ValidFragment")
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private final TextView edit;
        private final LinearLayout targetLinearLayout;

        public SelectDateFragment(TextView edit) {
            this.edit = edit;
            this.targetLinearLayout = null;

        }

        public SelectDateFragment(TextView edit, LinearLayout targetLinearLayout) {
            this.edit = edit;
            this.targetLinearLayout = targetLinearLayout;
        }

        /**
         * The edit view's tag sets the limits. RelevantExperience allows only today or earlier.
         * TotalExperience and HeighestQualification allow only today or later. Any other tag, or
         * no tag, leaves the picker unlimited.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            String tag = (String) edit.getTag();
            if (tag != null && tag.equalsIgnoreCase("RelevantExperience")) {
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());

            } else if ((tag != null && tag.equalsIgnoreCase("TotalExperience")) || (tag != null && tag.equalsIgnoreCase("HeighestQualification"))) {
                datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
            }
            return datePickerDialog;
        }

        /**
         * Stores the raw 0-based month for the range fragment but passes a 1-based month for
         * display. For example, picker month 0 is stored as 0 and passed as 1.
         */
        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            selected_year = yy;
            selected_month = mm;
            selected_day = dd;
            DynamicFieldActivity.populateSetDate(edit, yy, mm + 1, dd, targetLinearLayout);
        }
    }

    @SuppressLint("ValidFragment")
    public static class SelectDateByRangeFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private final TextView edit;
        private final LinearLayout targetLinearLayout;

        public SelectDateByRangeFragment(TextView edit) {
            this.edit = edit;
            this.targetLinearLayout = null;

        }

        public SelectDateByRangeFragment(TextView edit, LinearLayout targetLinearLayout) {
            this.edit = edit;
            this.targetLinearLayout = targetLinearLayout;
        }

        /**
         * The earlier selection becomes both the default and the minimum, so the second date of a
         * range can never precede the first. Before any selection the minimum is the current time.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the last selected date, or else the current date, as the default date in the picker
            final Calendar c = Calendar.getInstance();
            // Day 0 is the "nothing selected" marker; a real picker day is always 1 or more.
            if (selected_day != 0) {
                c.set(selected_year, selected_month, selected_day);

            }
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // The minimum uses the time of day from Calendar.getInstance(), but the date part is
            // the one that limits picking.
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(edit, yy, mm + 1, dd, targetLinearLayout);
        }
    }

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private final TextView edit;

        public DatePickerFragment(TextView edit) {
            this.edit = edit;
        }

        /**
         * Steps back one day first, so yesterday is both the preselected date and the earliest one
         * allowed.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use yesterday's date as the default and minimum date in the picker

            final Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -1);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return dialog;
        }

        /**
         * Written as month/day/year with a 1-based month and no zero padding. Picker month 2, day
         * 9 shows as "3/9/" followed by the year.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            view.setMinDate(System.currentTimeMillis() - 1000);
            edit.setText((month + 1) + "/" + day + "/" + year);
        }
    }

    private class ClientTypeListAdapter extends BaseAdapter {
        private final List<AddressTypeBean> addressList;
        private final Context context;
        private final LayoutInflater inflter;

        public ClientTypeListAdapter(Context applicationContext, List<AddressTypeBean> address) {

            this.context = applicationContext;
            this.addressList = address;
            inflter = LayoutInflater.from(applicationContext);
        }

        @Override
        public int getCount() {
            return addressList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return addressList.size();
        }

        /**
         * Always inflates a fresh row and ignores the recycled view. An empty name leaves the
         * layout's default text in place. getName() must not be null.
         */
        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item__client_type, null);
            AddressTypeBean type = addressList.get(i);
            TextView continent = view.findViewById(R.id.txtContinent);
            String str = type.getName();
            if (!str.equalsIgnoreCase("")) {
                continent.setText(str);
            }
            return view;
        }
    }

    class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {
        private final List<ClientContactCallBean> mobileDataBeanList;

        public ContactListAdapter(List<ClientContactCallBean> mobileDataBeanList) {
            this.mobileDataBeanList = mobileDataBeanList;
        }

        @NonNull
        @Override
        public ContactListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.phone_spinner_item, parent, false);

            return new ContactListAdapter.MyViewHolder(itemView);
        }

        /**
         * Visibility and the checked state are reset on every bind because holders are recycled.
         * Without the reset, a prime marker from an earlier row could appear on this one.
         * getInfo1() and getCustomContactId() are dereferenced and must not be null.
         */
        @Override
        public void onBindViewHolder(final ContactListAdapter.MyViewHolder holder, int position) {

            ClientContactCallBean contactListBeansModel = mobileDataBeanList.get(position);

            String contactName = contactListBeansModel.getName() + "(" + contactListBeansModel.getDesignation() + ")  - " + contactListBeansModel.getPhone();
            holder.contactname.setText(contactName);
            holder.contactEmail.setText(contactListBeansModel.getEmailAddress());
            holder.call.setVisibility(View.GONE);
            holder.edit_contact.setVisibility(View.GONE);
            holder.prime_contact.setVisibility(View.GONE);
            holder.prime_contact.setChecked(false);
            // The prime radio is offered only for contacts whose info1 is exactly "1", compared
            // case-insensitively.
            if (contactListBeansModel.getInfo1().equalsIgnoreCase("1")) {
                holder.prime_contact.setVisibility(View.VISIBLE);
            }
            if (primeContactBean != null) {
                if (contactListBeansModel.getCustomContactId().equalsIgnoreCase(primeContactBean.getCustomContactId()))
                    holder.prime_contact.setChecked(true);
            }

            // Clears the prime contact first, then sets it only if this radio ended up checked. It
            // also marks the chosen contact active with "True". The full rebind that follows
            // unchecks every other row, so at most one contact is prime.
            holder.prime_contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    primeContactBean = null;
                    if (holder.prime_contact.isChecked()) {
                        primeContactBean = contactListBeansModel;
                        primeContactBean.setIsActive("True");
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mobileDataBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView contactname;
            private final TextView contactEmail;
            private final ImageView call;
            private final ImageView edit_contact;
            private RadioButton prime_contact;

            public MyViewHolder(View itemView) {
                super(itemView);
                contactname = (TextView) itemView.findViewById(R.id.contact);
                contactEmail = (TextView) itemView.findViewById(R.id.contact_email);
                call = (ImageView) itemView.findViewById(R.id.call);
                edit_contact = (ImageView) itemView.findViewById(R.id.edit_contact);
                prime_contact = (RadioButton) itemView.findViewById(R.id.prime_contact);

            }
        }
    }

    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
        private final List<AddressBean> addressBeanList;

        public AddressListAdapter(List<AddressBean> addressBeanList) {
            this.addressBeanList = addressBeanList;
        }

        @NonNull
        @Override
        public AddressListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address_list_dynamic, parent, false);
            return new AddressListAdapter.MyViewHolder(itemView);
        }

        /**
         * Shows the address image at once. If a photo exists, it replaces the image with the
         * photo, or with the clientimg placeholder, after about 2 seconds. getAddressImage() is
         * decoded outside any try block, so it must be non-null, valid Base64.
         */
        @Override
        public void onBindViewHolder(final AddressListAdapter.MyViewHolder holder, int position) {
            final AddressBean addressBean = addressBeanList.get(position);
            holder.address_name.setText(addressBean.getFullAddress());
            holder.address_type.setText(addressBean.getAddressType());

            byte[] imageAsBytes;
            String coordinates = addressBean.getCoordinates();
            if (!CRMStringUtil.isNonEmptyStr(coordinates) && !coordinates.equalsIgnoreCase("0,0") && !coordinates.equalsIgnoreCase("0.0,0.0")) {
                holder.show_path.setVisibility(View.GONE);
            } else
                holder.show_path.setVisibility(View.GONE);
            holder.text_group_by.setVisibility(View.GONE);
            // Invalid Base64 in the photo throws IllegalArgumentException, which is caught here.
            // Bytes that are not an image give a null bitmap, and the placeholder is shown
            // instead.
            if (addressBean.getPhoto() != null) {
                try {
                    byte[] data = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                    if (data != null) {
                        decodedByte = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                    // The delayed task reads the activity-wide decodedByte field when it runs, not
                    // a copy taken during this bind.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (decodedByte != null) {
                                holder.address_image.setImageBitmap(decodedByte);
                            } else {
                                holder.address_image.setImageResource(R.drawable.clientimg);
                            }
                        }
                    }, 2000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs after the photo block only posts its delayed update. That order makes the
            // address image what appears first, until the delayed task swaps it.
            imageAsBytes = Base64.decode(addressBean.getAddressImage().getBytes(), Base64.DEFAULT);
            holder.address_image.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
            // Opens an untitled dialog with the address image. If a photo exists, it swaps to the
            // photo or the placeholder after about 3 seconds. Needs the activity field to be set
            // before a tap, since the dialog is built on it.
            holder.address_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_view_image);
                    // The dialog is shown before its views are looked up. setContentView has
                    // already run, so findViewById resolves them.
                    dialog.show();
                    View closeBtn = dialog.findViewById(R.id.close);
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    TextView header = dialog.findViewById(R.id.header);
                    header.setText("Image");
                    ImageView img = dialog.findViewById(R.id.full_img);
                    img.setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length));
                    if (addressBean.getPhoto() != null) {
                        try {
                            byte[] data = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);
                            if (data != null) {
                                decodeByteView = BitmapFactory.decodeByteArray(data, 0, data.length);
                            }
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (decodeByteView != null) {
                                        img.setImageBitmap(decodeByteView);
                                    } else {
                                        img.setImageResource(R.drawable.clientimg);
                                    }
                                }
                            }, 3000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }
            });

            // The edit icon is hidden, but its listener stays attached. It would open the edit
            // dialog for this address id if the icon were made visible.
            holder.edit_address.setVisibility(View.GONE);
            holder.edit_address.setOnClickListener(view -> {
                showAddEditDialog("edit", addressBean.getAddressId(), addressBean.getAddress());
            });

        }

        @Override
        public int getItemCount() {
            return addressBeanList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            private final TextView address_name;
            private final TextView address_type;
            private final ImageView address_image;
            private final ImageView edit_address;
            private final ImageView show_path;
            private final TextView text_group_by;

            public MyViewHolder(View itemView) {
                super(itemView);
                address_name = itemView.findViewById(R.id.address_name);
                address_type = itemView.findViewById(R.id.address_type);
                address_image = itemView.findViewById(R.id.address_image);
                edit_address = itemView.findViewById(R.id.edit_address);
                show_path = itemView.findViewById(R.id.show_path);
                text_group_by = itemView.findViewById(R.id.text_group_by);
            }
        }
    }
}
