package com.obriren.bb2.gui.man.mps;

import com.obriren.bb2.gui.print.TemplateGenerator;
public class ScheduleExportExcel extends TemplateGenerator {
}
