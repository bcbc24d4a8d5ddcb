package com.obriren.bb2.gui.man.mps;

import javax.swing.JPanel;
public class ScheduleWOInfoPane extends JPanel {
}
