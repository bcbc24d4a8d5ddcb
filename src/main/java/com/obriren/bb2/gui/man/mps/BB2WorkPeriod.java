package com.obriren.bb2.gui.man.mps;


public class BB2WorkPeriod  {
}
