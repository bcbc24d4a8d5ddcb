package com.obriren.bb2.gui.man.mps;

import javax.swing.JDialog;
public class WorkOrderItemSeqEditDialog extends JDialog {
}
