/*
 * Binds one appointment bean into a single row. Its comma-separated schedule days become a
 * two-column grid of day cells, and its start, end, visit and request times fill four text fields.
 * Tapping the start, end or visit field opens a 24-hour time picker, and the chosen time is
 * written back into that field. The visit-card check box shows or hides two related layouts.
 * Picked times stay in the views only; nothing here writes them back to the bean.
 */
package com.eltatia.adapters;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.DoctorApptBean;
import com.eltatia.bean.DoctorScheduleDay;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DoctorAppVisitandScheduleAdapter extends RecyclerView.Adapter<DoctorAppVisitandScheduleAdapter.MyViewHolder> {
    /**
     * Holds one bean, which every bind reads regardless of position.
     */
    private final DoctorApptBean doctorApptBeanList;
    private List<DoctorScheduleDay> doctorScheduleDaysBeanList;
    private final Context context;

    public DoctorAppVisitandScheduleAdapter(DoctorApptBean doctorApptBeanList, Context mContext) {
        this.doctorApptBeanList = doctorApptBeanList;
        this.context = mContext;
    }
    @NonNull
    @Override
    public DoctorAppVisitandScheduleAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_apptmt_slot_two, parent, false);
        return new DoctorAppVisitandScheduleAdapter.MyViewHolder(itemView);

    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        DoctorApptBean doctorApptBean = doctorApptBeanList;
        // The regex splits on runs of commas, so "Mon,,Tue" yields two entries and trailing commas
        // are dropped. A leading comma yields an empty first entry, and an empty string yields one
        // empty entry. Nothing is trimmed, so spaces after commas stay in the day names. A null
        // Schedule_Day throws here.
        String[] days = doctorApptBean.getSchedule_Day().split("[,]+");
        ArrayList<DoctorScheduleDay> arrScheduleDay = new ArrayList<>();
        // Wraps each day string in its own DoctorScheduleDay for the grid adapter, keeping the
        // order of the source string.
        for (String day : days) {
            DoctorScheduleDay obj = new DoctorScheduleDay();
            obj.setScheduleDay(day);
            arrScheduleDay.add(obj);
        }
        holder.et_StartTime.setText(doctorApptBean.getStart_Time());
        holder.et_EndTime.setText(doctorApptBean.getEnd_Time());
        holder.et_MrVisitTime.setText(doctorApptBean.getVisit_Time());
        holder.et_v_card_submission_time.setText(doctorApptBean.getRequest_Time());
        // A fresh grid adapter is built on every bind, so the grid always reflects the bean's
        // current Schedule_Day string.
        bindAdapter(context, arrScheduleDay,holder.grid_scheduleDay);
        holder.et_StartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current device time, not at the time already shown in
                // the field.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                // The final true argument puts the picker in 24-hour mode, so hourOfDay ranges
                // from 0 to 23.
                TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        // Hour and minute are joined without zero padding, so 9:05 is written as
                        // "9:5" and 14:30 as "14:30".
                        holder.et_StartTime.setText(hourOfDay + ":" + minuteOfHour);// set that text on edit text
                    }
                }, hour, minute, true);

                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });

        // Same flow as the start field, writing into the end field with the same unpadded format.
        holder.et_EndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        holder.et_EndTime.setText(hourOfDay + ":" + minuteOfHour);// set that text on edit text
                    }
                }, hour, minute, true);

                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });
        // Same flow again for the visit time field.
        holder.et_MrVisitTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                        holder.et_MrVisitTime.setText(hourOfDay + ":" + minuteOfHour);// set that text on edit text
                    }
                }, hour, minute, true);

                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });
        holder.addAppointMent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.deleteAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Checking shows both visit-card layouts. Unchecking sets them to GONE, so they also give
        // up their space in the row.
        holder.checkBoxAppVisitCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked)
                {
                    holder.txt_v_card_sub_per_layout.setVisibility(View.VISIBLE);
                    holder.txt_v_card_sub_time_layout.setVisibility(View.VISIBLE);
                } else {
                    holder.txt_v_card_sub_per_layout.setVisibility(View.GONE);
                    holder.txt_v_card_sub_time_layout.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Sets a two-column grid layout manager and attaches a new ScheduleDayAdapter over the given
     * days. Both are replaced on each call, so the previous manager and adapter are dropped.
     */
    private void bindAdapter(Context context, ArrayList<DoctorScheduleDay> arrScheduleDay,RecyclerView grid_scheduleDay) {

        grid_scheduleDay.setLayoutManager(new GridLayoutManager(context,2));
        ScheduleDayAdapter scheduleDayAdapter = new ScheduleDayAdapter(arrScheduleDay, context);
        grid_scheduleDay.setAdapter(scheduleDayAdapter);
        scheduleDayAdapter.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // One row shows the schedule of the single bean.
        return 1;
    }

    /**
     * Looks up every child view once, when the row is inflated, so bind only has to set values and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBoxAppVisitCard;
        private final EditText et_StartTime,et_EndTime,et_MrVisitTime,et_v_card_submission_time;
        private final RecyclerView grid_scheduleDay;
        private final Spinner spinner_V_cards ;
        private final ImageView addAppointMent,deleteAppointment;
        private final LinearLayout txt_v_card_sub_per_layout,txt_v_card_sub_time_layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBoxAppVisitCard = (CheckBox) itemView.findViewById(R.id.app_via_visit_card);
            et_StartTime = (EditText) itemView.findViewById(R.id.start_time);
            et_EndTime = (EditText) itemView.findViewById(R.id.end_time);
            et_MrVisitTime = (EditText) itemView.findViewById(R.id.visit_time);
            et_v_card_submission_time = (EditText) itemView.findViewById(R.id.et_card_submission_time);
            addAppointMent = (ImageView) itemView.findViewById(R.id.add_appointment);
            deleteAppointment = (ImageView) itemView.findViewById(R.id.delete_appointment);
            spinner_V_cards = (Spinner) itemView.findViewById(R.id.max_v_card_spinner);
            grid_scheduleDay = (RecyclerView) itemView.findViewById(R.id.mr_schedule_day);
            txt_v_card_sub_per_layout = (LinearLayout) itemView.findViewById(R.id.v_cards_permit_layout);
            txt_v_card_sub_time_layout = (LinearLayout) itemView.findViewById(R.id.v_cards_submission_layout);
        }
    }
}
