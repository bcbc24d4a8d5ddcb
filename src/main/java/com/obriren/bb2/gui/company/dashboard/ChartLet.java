package com.obriren.bb2.gui.company.dashboard;

public class ChartLet {
}
