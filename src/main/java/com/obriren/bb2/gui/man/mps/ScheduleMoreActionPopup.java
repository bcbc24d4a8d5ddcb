package com.obriren.bb2.gui.man.mps;

import javax.swing.JButton;
public class ScheduleMoreActionPopup extends JButton {
}
