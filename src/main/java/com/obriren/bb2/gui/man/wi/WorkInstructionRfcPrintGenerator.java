/*
 * A TemplateGenerator subclass whose constructor takes the WorkInstructionRfcUI it belongs to.
 */
package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.print.TemplateGenerator;

public class WorkInstructionRfcPrintGenerator extends TemplateGenerator {

    public WorkInstructionRfcPrintGenerator(WorkInstructionRfcUI parent) {

    }
}
