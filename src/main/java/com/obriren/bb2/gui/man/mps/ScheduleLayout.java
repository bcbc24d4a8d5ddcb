package com.obriren.bb2.gui.man.mps;

import java.awt.BorderLayout;
public class ScheduleLayout extends BorderLayout {
}
