package com.obriren.bb2.gui.company.dashboard.chart;

public class WorkOrderOutputValueChart {
}
