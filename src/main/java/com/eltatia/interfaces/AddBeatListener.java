package com.eltatia.interfaces;

import android.widget.RadioButton;
import android.widget.Spinner;

import com.eltatia.bean.BeatBean;

/**
 * Callbacks from the beat selection list when a beat is picked.
 */
public interface AddBeatListener {
    /**
     * A beat row was picked; radioButton is the row's radio button.
     */
    void addBeat(int pos, BeatBean beatBeanListData, RadioButton radioButton);

    /**
     * A beat was picked for a client; spinner is the view the pick came from.
     */
    void addBeatclient(int pos, BeatBean beatBeanListData, Spinner spinner);
}
