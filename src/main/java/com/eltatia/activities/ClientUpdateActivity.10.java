package com.eltatia.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.eltatia.R;
import com.eltatia.adapters.PlacesAutoCompleteAdapter;
import com.eltatia.bean.AddressBean;
import com.eltatia.bean.AddressTypeBean;
import com.eltatia.bean.ContactDataBean;
import com.eltatia.bean.PropertyTypeBean;
import com.eltatia.utils.CRMAQuery;
import com.eltatia.utils.CRMUtil.CRMImageUtil;
import com.eltatia.utils.CRMUtil.CRMStringUtil;
import com.eltatia.utils.DialogUtil;
import java.util.Calendar;
import java.util.List;

/**
 * Screen for updating a client, with its contact and address lists and the spinner adapters for
 * address type, designation, department and company type. It also receives place picks from
 * PlacesAutoCompleteAdapter.
 */
public class ClientUpdateActivity extends MassistActivity implements PlacesAutoCompleteAdapter.ClickListener {
    public String client_id;
    private CRMAQuery aq;
    private Context context;
    private Bitmap decodedByte;
    private Bitmap decodedByteView;
    private double latitude, longitude;

    /**
     * Time picker that adds the chosen time to whatever the given field already holds, rather than
     * replacing it.
     */
    public static class TimePickerFragment extends DialogFragment
            implements TimePickerDialog.OnTimeSetListener {

        private final EditText editText;

        public TimePickerFragment(EditText editTextTime) {
            editText = editTextTime;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current time as the default values for the picker
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);

            // Create a new instance of TimePickerDialog and return it
            return new TimePickerDialog(getActivity(), this, hour, minute,
                    DateFormat.is24HourFormat(getActivity()));
        }

        /**
         * The hour arrives as 0 to 23 whatever the display format. Neither part is zero-padded, so
         * field text "X" with 9:05 becomes "X -9:5".
         */
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // Append the chosen time to the field's text
            editText.setText(editText.getText() + " -" + hour + ":" + minute);
        }
    }

    /**
     * Date picker that replaces the field text with the chosen date as month/day/year.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {


        private final EditText edit;

        public DatePickerFragment(EditText editText) {
            edit = editText;
        }

        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * The picker's month is zero-based, hence the +1. Month 0 with day 5 is written as "1/5/"
         * followed by the year.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Show the chosen date as month/day/year
            edit.setText((month + 1) + "/" + day + "/" + year);
        }
    }

    /**
     * Date picker that leaves formatting of the field to populateSetDate instead of writing the
     * text itself.
     */
    public static class SelectDateFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        private final EditText edit;

        public SelectDateFragment(EditText edit) {
            this.edit = edit;
        }

        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            // The picker month runs 0 to 11, so populateSetDate always receives 1 to 12.
            populateSetDate(edit, yy, mm + 1, dd);
        }

    }

    /**
     * Spinner adapter over a mixed lookup list. Only rows whose group name is "AddressType", in
     * any case, show text. Other rows are still counted and inflated, but their text and divider
     * are hidden. Every bean must have a non-null group name.
     */
    public class AddressTypeAdapter extends BaseAdapter {
        Context context;

        List<AddressTypeBean> addressList;

        LayoutInflater inflter;

        public AddressTypeAdapter(Context applicationContext,
                                  List<AddressTypeBean> address) {
            this.context = applicationContext;
            this.addressList = address;
            inflter = (LayoutInflater.from(applicationContext));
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
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored, so no state
            // carries over between positions.
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            final AddressTypeBean addressBean = addressList.get(i);
            final TextView continent = view
                    .findViewById(R.id.txtContinent);
            final View divider = view
                    .findViewById(R.id.divider);
            if (addressBean.getGroupName().equalsIgnoreCase("AddressType")) {
                continent.setText(addressBean.getName());
            } else {
                continent.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * Same scheme as AddressTypeAdapter, but only rows whose group name is
     * "ContactPersonDesignation" show text.
     */
    public class DesignationTypeAdapter extends BaseAdapter {
        Context context;

        List<AddressTypeBean> addressList;

        LayoutInflater inflter;

        public DesignationTypeAdapter(Context applicationContext,
                                      List<AddressTypeBean> address) {
            this.context = applicationContext;
            this.addressList = address;
            inflter = (LayoutInflater.from(applicationContext));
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
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            final AddressTypeBean addressBean = addressList.get(i);
            final TextView continent = view
                    .findViewById(R.id.txtContinent);
            final View divider = view
                    .findViewById(R.id.divider);
            if (addressBean.getGroupName().equalsIgnoreCase("ContactPersonDesignation")) {
                continent.setText(addressBean.getName());
            } else {
                continent.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * Same scheme as AddressTypeAdapter, but only rows whose group name is "Department" show text.
     */
    public class DepartmentTypeAdapter extends BaseAdapter {
        Context context;

        List<AddressTypeBean> addressList;

        LayoutInflater inflter;

        public DepartmentTypeAdapter(Context applicationContext,
                                     List<AddressTypeBean> address) {
            this.context = applicationContext;
            this.addressList = address;
            inflter = (LayoutInflater.from(applicationContext));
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
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            final AddressTypeBean addressBean = addressList.get(i);
            final TextView continent = view
                    .findViewById(R.id.txtContinent);
            final View divider = view
                    .findViewById(R.id.divider);
            if (addressBean.getGroupName().equalsIgnoreCase("Department")) {
                continent.setText(addressBean.getName());
            } else {
                continent.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }

            return view;
        }
    }

    /**
     * Lists a client's contacts, each with a dial button and an edit button.
     */
    class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {
        private final List<ContactDataBean> mobileDataBeanList;

        public ContactListAdapter(List<ContactDataBean> mobileDataBeanList) {
            this.mobileDataBeanList = mobileDataBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.phone_spinner_item, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final ContactDataBean mobileDataBean = mobileDataBeanList.get(position);

            String name = "";
            // The label is built as name(designation), then " - " and the phone when both are
            // present. Name "A", designation "B" and phone "123" give "A(B) - 123". With no name
            // it is just "123".
            if (CRMStringUtil.isNonEmptyStr(mobileDataBean.getName())) {
                name = mobileDataBean.getName() + "(" + mobileDataBean.getDesignation() + ")";
            }

            // The literal text "null", in any case, counts as no phone, and likewise for the email
            // below.
            if (mobileDataBean.getPhone() != null && !mobileDataBean.getPhone().equalsIgnoreCase("null")) {
                name = name + (CRMStringUtil.isNonEmptyStr(name) ? " - " : "") + mobileDataBean.getPhone();
                holder.contactname.setText(name);
            }
            if (mobileDataBean.getEmail_Address() != null && !mobileDataBean.getEmail_Address().equalsIgnoreCase("null")) {
                holder.contactEmail.setText(mobileDataBean.getEmail_Address());
            } else {
                holder.contactEmail.setText("");
            }

            if (mobileDataBean.getPhone() != null && mobileDataBean.getPhone().equalsIgnoreCase("")) {
                holder.call.setVisibility(View.GONE);
            } else {
                holder.call.setVisibility(View.VISIBLE);
            }
            holder.call.setOnClickListener(view -> {
                // ACTION_DIAL only opens the dialer with the number filled in. It places no call
                // and needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobileDataBean.getPhone()));
                startActivity(intent);
            });

            // Opens the contact dialog in "edit" mode for this contact under the current
            // client_id.
            holder.edit_contact.setOnClickListener(view -> showContactDialog("edit",
                    mobileDataBean.getContactId(),
                    mobileDataBean.getName(),
                    mobileDataBean.getPhone(),
                    mobileDataBean.getEmail_Address(),
                    client_id,
                    mobileDataBean));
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

            public MyViewHolder(View view) {
                super(view);
                contactname = view.findViewById(R.id.contact);
                contactEmail = view.findViewById(R.id.contact_email);
                call = view.findViewById(R.id.call);
                edit_contact = view.findViewById(R.id.edit_contact);
            }
        }
    }

    /**
     * Lists a client's addresses with type, image, approval badge, edit button and route button.
     */
    class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {
        private final List<AddressBean> addressBeanList;

        public AddressListAdapter(List<AddressBean> addressBeanList) {
            this.addressBeanList = addressBeanList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_address_list_dynamic, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            final AddressBean addressBean = addressBeanList.get(position);
            holder.address_name.setText(addressBean.getFullAddress());
            holder.address_type.setText(addressBean.getAddressType());

            String lat_long = addressBean.getCoordinates();

            if (!CRMStringUtil.isNonEmptyStr(lat_long) &&
                    !lat_long.equalsIgnoreCase("0,0") &&
                    !lat_long.equalsIgnoreCase("0.0,0.0")) {
                holder.show_path.setVisibility(View.GONE);
            } else {
                holder.show_path.setVisibility(View.GONE);
            }
            holder.address_image.setImageResource(R.drawable.clientimg);
            // The photo field holds Base64 text. Bad padding makes Base64.decode throw, which is
            // caught below. Bytes that are not an image make decodeByteArray return null, and the
            // placeholder is then shown.
            if (addressBean.getPhoto() != null) {

                try {
                    byte[] decodedString = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);

                    if (decodedString != null) {
                        decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    }

                    // This runs 2000 ms later on the main thread, after the setUpImage call below
                    // has already run. When a photo is present, it therefore replaces whatever
                    // setUpImage put in the view.
                    new Handler().postDelayed(() -> {

                        if (decodedByte != null) {
                            holder.address_image.setImageBitmap(decodedByte);
                        } else {
                            holder.address_image.setImageResource(R.drawable.clientimg);
                        }
                    }, 2000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Loads the address image, with R.drawable.address_image as the fallback.
            CRMImageUtil.setUpImage(holder.address_image, addressBean.getAddressImage(), R.drawable.address_image);

            // Status "1" shows a green "A". Status "0" shows a red "R" and replaces the address
            // text with the rejected message. Any other value, or null, hides the badge.
            if (addressBean.getStatus() != null) {
                if (addressBean.getStatus().equalsIgnoreCase("1")) {
                    holder.text_group_by.setBackgroundResource(R.color.green);
                    holder.text_group_by.setText("A");
                } else if (addressBean.getStatus().equalsIgnoreCase("0")) {
                    holder.text_group_by.setBackgroundResource(R.color.red);
                    holder.text_group_by.setText("R");
                    holder.address_name.setText(getString(R.string.address_rejected));
                } else {
                    holder.text_group_by.setText("");
                    holder.text_group_by.setVisibility(View.GONE);
                }
            } else {
                holder.text_group_by.setText("");
                holder.text_group_by.setVisibility(View.GONE);
            }


            // Tapping the thumbnail opens a title-less dialog showing the same image at full size.
            // The Base64 photo, if any, again takes over after 2000 ms.
            holder.address_image.setOnClickListener(view -> {
                final Dialog layout = new Dialog(ClientUpdateActivity.this);
                layout.requestWindowFeature(Window.FEATURE_NO_TITLE);
                layout.setContentView(R.layout.dialog_view_image);
                layout.show();
                layout.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        layout.dismiss();
                    }
                });
                ((TextView) layout.findViewById(R.id.header)).setText("Image");

                ImageView full_img = layout.findViewById(R.id.full_img);
                CRMImageUtil.setUpImage(full_img, addressBean.getAddressImage(), R.drawable.address_image);
                if (addressBean.getPhoto() != null) {

                    try {
                        byte[] decodedString = Base64.decode(addressBean.getPhoto(), Base64.DEFAULT);

                        if (decodedString != null) {
                            decodedByteView = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        }

                        new Handler().postDelayed(() -> {

                            if (decodedByteView != null) {
                                full_img.setImageBitmap(decodedByteView);
                            } else {
                                full_img.setImageResource(R.drawable.clientimg);
                            }
                        }, 2000);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // An address with status "1" cannot be edited from here. Any other non-null status
            // shows the edit button. A null status leaves its visibility as it was.
            if (addressBean.getStatus() != null) {
                if (addressBean.getStatus().equalsIgnoreCase("1")) {
                    holder.edit_address.setVisibility(View.GONE);
                } else {
                    holder.edit_address.setVisibility(View.VISIBLE);
                }
            }
            holder.edit_address.setOnClickListener(view -> {
                try {
                    // Editing is offered only while online. Otherwise a toast is shown and no
                    // dialog opens.
                    if (DialogUtil.checkInternetConnection(context)) {

                        // With no full address, the dialog opens with blank address text fields.
                        // The address id, image, actual address, coordinates, file name, photo and
                        // custom id are still passed, so the edit stays tied to this record.
                        if (CRMStringUtil.isNonEmptyStr(addressBean.getFullAddress())) {
                            showAddEditDialog(context, "edit",
                                    addressBean.getAddressId(),
                                    addressBean.getFullAddress(),
                                    addressBean.getPincode(),
                                    addressBean.getCountry(),
                                    addressBean.getState(),
                                    addressBean.getAddress(),
                                    addressBean.getLocality(),
                                    addressBean.getStreetAddress(),
                                    addressBean.getLandmark(),
                                    addressBean.getAddressImage(),
                                    addressBean.getActualAddress(),
                                    addressBean.getCoordinates(),
                                    addressBean.getFileName(),
                                    addressBean.getPhoto(),
                                    addressBean.getCustomAddressId(),
                                    addressBean
                            );
                        } else {
                            showAddEditDialog(context, "edit",
                                    addressBean.getAddressId(),
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    addressBean.getAddressImage(),
                                    addressBean.getActualAddress(),
                                    addressBean.getCoordinates(),
                                    addressBean.getFileName(),
                                    addressBean.getPhoto(),
                                    addressBean.getCustomAddressId(),
                                    addressBean
                            );
                        }

                    } else {
                        Toast.makeText(aq.getContext(),
                                "Connect to Internet for Address Update :", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // The route goes from the activity's latitude/longitude fields to this address.
            // Coordinates must be "lat,long" with a comma: "12.5,77.1" gives daddr=12.5,77.1,
            // while text without a comma throws when index 1 is read.
            holder.show_path.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + latitude + "," + longitude +
                        "&daddr=" + addressBean.getCoordinates().split(",")[0] + "," + addressBean.getCoordinates().split(",")[1]));
                startActivity(intent);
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

            public MyViewHolder(View view) {
                super(view);
                address_name = view.findViewById(R.id.address_name);
                address_type = view.findViewById(R.id.address_type);
                address_image = view.findViewById(R.id.address_image);
                edit_address = view.findViewById(R.id.edit_address);
                show_path = view.findViewById(R.id.show_path);
                text_group_by = view.findViewById(R.id.text_group_by);
            }
        }
    }

    /**
     * Company type spinner adapter. Unlike the lookup adapters above, it shows every row, getItem
     * returns the row's name and getItemId returns its position.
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
            return comTypeBeanList.get(i).getName();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.custom_spinner_item, null);
            final PropertyTypeBean comTypeBean = comTypeBeanList.get(i);
            final TextView name = view
                    .findViewById(R.id.txtContinent);
            final View divider = view
                    .findViewById(R.id.divider);
            name.setText(comTypeBean.getName());
            return view;
        }
    }
}
