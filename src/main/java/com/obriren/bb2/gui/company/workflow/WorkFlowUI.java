package com.obriren.bb2.gui.company.workflow;

public class WorkFlowUI {
}
