/*
 * Lists a doctor's schedule days as text rows. Tapping a row builds a new title-less, cancelable
 * dialog from the delete-schedule-day layout. The dialog's close icon and yes button each dismiss
 * it.
 */
package com.eltatia.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltatia.R;
import com.eltatia.bean.DoctorScheduleDay;
import com.eltatia.viewslayout.ButtonPlus;

import java.util.ArrayList;

public class ScheduleDayAdapter extends RecyclerView.Adapter<ScheduleDayAdapter.MyViewHolder> {
    /**
     * Held by reference from the constructor; both the item count and bind read it directly, so
     * changes show only after a notify call.
     */
    private final ArrayList<DoctorScheduleDay> scheduleDayList;
    private final Context context;

    public ScheduleDayAdapter(ArrayList<DoctorScheduleDay> scheduleDayListData, Context mContext) {
        this.scheduleDayList=scheduleDayListData;
        context=mContext;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView txt_scheduleDay;

        public MyViewHolder(View view) {
            super(view);
            txt_scheduleDay =  view.findViewById(R.id.schedule_day);
        }
    }




    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.schedule_day_inflate, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.txt_scheduleDay.setText(scheduleDayList.get(position).getScheduleDay());
        // A new click listener is attached on every bind and replaces the one left from the
        // holder's previous row.
        holder.txt_scheduleDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap. Its close and yes views are looked up only
                // after setContentView, and the code expects the layout to contain both ids.
                final Dialog bottomSheet = new Dialog(context);
                bottomSheet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Cancelable, so the back key also closes the dialog without either button being
                // pressed.
                bottomSheet.setCancelable(true);
                bottomSheet.setContentView(R.layout.dialog_delete_schedule_day);
                bottomSheet.show();
                ImageView close =  bottomSheet.findViewById(R.id.close);
                ButtonPlus yes =  bottomSheet.findViewById(R.id.yes);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                    }
                });

                yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomSheet.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return scheduleDayList.size();
    }
}
