package com.obriren.bb2.gui.man.mps;


public class ScheduleUtil  {
}
