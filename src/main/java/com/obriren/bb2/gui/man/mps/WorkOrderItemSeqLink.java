package com.obriren.bb2.gui.man.mps;

import twaver.Link;
public class WorkOrderItemSeqLink extends Link {
}
