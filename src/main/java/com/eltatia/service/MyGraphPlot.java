package com.eltatia.service;

import android.content.Context;
import android.os.AsyncTask;

import com.eltatia.bean.Columnvalue;
import com.eltatia.bean.GraphColumnName;
import com.eltatia.utils.SessionUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads one dashboard graph, named by its identity, from the series that Graph/GetDataForGraph
 * stored in the session, off the main thread. The callback gets a one-entry map from the X-axis
 * names to the values, and is not called when the graph has no names or no values stored.
 */
public class MyGraphPlot extends AsyncTask<Void, Void, HashMap<ArrayList, ArrayList>> {

    private final Context context;
    private final String identityGraph;
    private final PlotMyGraph plotMyGraph;

    public MyGraphPlot(Context context, String identityGraph, PlotMyGraph plotMyGraph) {
        this.context = context;
        this.identityGraph = identityGraph;
        this.plotMyGraph = plotMyGraph;
    }

    @Override
    protected HashMap<ArrayList, ArrayList> doInBackground(Void... voids) {
        ArrayList<GraphColumnName> xAxis;
        ArrayList<Columnvalue> yAxis;
        switch (identityGraph) {
            case "Attendance Pie Chart":
                xAxis = SessionUtil.getXAxisAttendancePie(context);
                yAxis = SessionUtil.getYAxisAttendancePie(context);
                break;
            case "Total Order Zone Bar Chart":
                xAxis = SessionUtil.getXAxisTotalOrderZoneColumn(context);
                yAxis = SessionUtil.getYAxisTotalOrderZoneColumn(context);
                break;
            case "Total Order Zone Pie Chart":
                xAxis = SessionUtil.getXAxisTotalOrderZonePie(context);
                yAxis = SessionUtil.getYAxisTotalOrderZonePie(context);
                break;
            case "Total Sale Zone Bar Chart":
                xAxis = SessionUtil.getXAxisTotalSaleZoneColumn(context);
                yAxis = SessionUtil.getYAxisTotalSaleZoneColumn(context);
                break;
            case "Total Sale Zone Pie Chart":
                xAxis = SessionUtil.getXAxisTotalSaleZonePie(context);
                yAxis = SessionUtil.getYAxisTotalSaleZonePie(context);
                break;
            default:
                return null;
        }
        if (xAxis.isEmpty() || yAxis.isEmpty()) {
            return null;
        }
        HashMap<ArrayList, ArrayList> map = new HashMap<>();
        map.put(xAxis, yAxis);
        return map;
    }

    @Override
    protected void onPostExecute(HashMap<ArrayList, ArrayList> map) {
        super.onPostExecute(map);
        if (map != null) {
            plotMyGraph.plotGraph(map, identityGraph);
        }
    }

    /**
     * Draws the graph; the map's key is the list of GraphColumnName, its value the list of
     * Columnvalue.
     */
    public interface PlotMyGraph {
        void plotGraph(HashMap<ArrayList, ArrayList> map, String identityGraph);
    }
}
