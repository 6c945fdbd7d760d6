/*
 * Shows one row per DoctorScheduleDay: its preferred area as an address, its comma-separated visit
 * days as seven weekday check boxes, and a nested list rendered by
 * DoctorAppVisitandScheduleAdapter. The nested list uses the appointment bean at the same
 * position. The two lists are paired by index, so the appointment list must hold at least as many
 * items as the schedule list, or binding throws IndexOutOfBoundsException.
 */
package com.eltatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.DoctorApptBean;
import com.eltatia.bean.DoctorScheduleDay;
import com.eltatia.bean.DoctorVisitDay;
import com.eltatia.viewslayout.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

public class DoctorAppointmentAdapter extends RecyclerView.Adapter<DoctorAppointmentAdapter.MyViewHolder> {
    private final List<DoctorApptBean> doctorApptBeanList;
    private final Context context;
    /**
     * Sets the row count; doctorApptBeanList is only ever indexed with positions from this list.
     */
    private final List<DoctorScheduleDay> doctorScheduleDaysBeanList;

    public DoctorAppointmentAdapter(List<DoctorApptBean> doctorApptBeanList,ArrayList<DoctorScheduleDay> doctorScheduleBeanArrayList, Context mContext) {
        this.doctorApptBeanList = doctorApptBeanList;
        this.context = mContext;
        this.doctorScheduleDaysBeanList = doctorScheduleBeanArrayList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctor_apptmt_inflate, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        DoctorScheduleDay doctorScheduleBean = doctorScheduleDaysBeanList.get(position);

        // Splitting on runs of commas turns "Monday,Friday" into two entries, so those two boxes
        // end up checked and the other five stay unchecked.
        String[] visitDays = doctorScheduleBean.getVisit_Day().split("[,]+");
        ArrayList<DoctorVisitDay> arrDoctorVisitDay = new ArrayList<>();
        for(String day: visitDays){
            DoctorVisitDay obj = new DoctorVisitDay();
            obj.setVisitDay(day);
            arrDoctorVisitDay.add(obj);

        }
        holder.txtDoctorAddress.setText(doctorScheduleBean.getPreferredArea());
        // Matching ignores case, so "monday" and "MONDAY" both tick Monday. A name with
        // surrounding spaces, such as " Monday", matches nothing. Boxes are cleared first, then
        // set to checked here.
        holder.checkBoxSunday.setChecked(false);
        holder.checkBoxMonday.setChecked(false);
        holder.checkBoxTuesday.setChecked(false);
        holder.checkBoxWednesday.setChecked(false);
        holder.checkBoxThursday.setChecked(false);
        holder.checBoxFriday.setChecked(false);
        holder.checkBoxSaturday.setChecked(false);
        // A day listed twice just checks the same box again. A name that matches no weekday, such
        // as "Mon", changes no box.
        for(int j=0;j<arrDoctorVisitDay.size();j++){
            if(arrDoctorVisitDay.get(j).getVisitDay().equalsIgnoreCase("Sunday")){
                holder.checkBoxSunday.setChecked(true);
            }
            if(arrDoctorVisitDay.get(j).getVisitDay().equalsIgnoreCase("Monday")){
                holder.checkBoxMonday.setChecked(true);
            }
            if(arrDoctorVisitDay.get(j).getVisitDay().equalsIgnoreCase("Tuesday")){
                holder.checkBoxTuesday.setChecked(true);
            }
            if(arrDoctorVisitDay.get(j).getVisitDay().equalsIgnoreCase("Wednesday")){
                holder.checkBoxWednesday.setChecked(true);
            }
            // This check reads the raw split string at the same index j instead of the wrapped
            // object. The comparison ignores case, so the literal's capital D does not matter and
            // "Thursday" matches.
            if(visitDays[j].equalsIgnoreCase("ThursDay")){
                holder.checkBoxThursday.setChecked(true);
            }
            if(arrDoctorVisitDay.get(j).getVisitDay().equalsIgnoreCase("Friday")){
                holder.checBoxFriday.setChecked(true);
            }
            if(arrDoctorVisitDay.get(j).getVisitDay().equalsIgnoreCase("Saturday")){
                holder.checkBoxSaturday.setChecked(true);
            }
        }
        // Each bind installs a new LinearLayoutManager and a new nested adapter, which always
        // shows exactly one row for this position's appointment bean.
        holder.recyclerViewSchedule.setLayoutManager(new LinearLayoutManager(context));
        DoctorAppVisitandScheduleAdapter dayMonthAdapter = new DoctorAppVisitandScheduleAdapter(doctorApptBeanList.get(position), context);
        holder.recyclerViewSchedule.setAdapter(dayMonthAdapter);
        // Tells the nested RecyclerView that changes to its adapter's content do not change its
        // own size.
        holder.recyclerViewSchedule.setHasFixedSize(true);



    }

    @Override
    public int getItemCount() {
        return doctorScheduleDaysBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextViewPlus txtDoctorAddress;
        private final CheckBox checkBoxSunday, checkBoxMonday, checkBoxTuesday, checkBoxWednesday, checkBoxThursday, checBoxFriday, checkBoxSaturday,checkBoxAppVisitCard;
        private final RecyclerView recyclerViewSchedule;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDoctorAddress = (TextViewPlus) itemView.findViewById(R.id.doctor_address);
            checkBoxSunday = (CheckBox) itemView.findViewById(R.id.sunday);
            checkBoxMonday = (CheckBox) itemView.findViewById(R.id.monday);
            checkBoxTuesday = (CheckBox) itemView.findViewById(R.id.tuesday);
            checkBoxWednesday = (CheckBox) itemView.findViewById(R.id.wednesday);
            checkBoxThursday = (CheckBox) itemView.findViewById(R.id.thursday);
            checBoxFriday = (CheckBox) itemView.findViewById(R.id.friday);
            checkBoxSaturday = (CheckBox) itemView.findViewById(R.id.saturday);
            checkBoxAppVisitCard = (CheckBox) itemView.findViewById(R.id.app_via_visit_card);
            recyclerViewSchedule = (RecyclerView) itemView.findViewById(R.id.recycler_docs_schedule_day);
        }
    }
}
