/*
 * Hyperlinked table cell renderer whose click shows a traceability specification memo in a text
 * dialog, taking the memo either from a spec object directly or from a part-level spec's nested
 * specification.
 */
package com.obriren.bb2.gui.eng.trace;

import com.obriren.bb2.common.PartTraceableSpecVO;
import com.obriren.bb2.common.TraceableSpecsVO;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.swing.CenteredHyperRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;

import java.awt.Component;

public class PartQualitySpecRenderer extends CenteredHyperRenderer implements CustomRenderer {
	public void actionPerformed(Component parent, Object value) {

		if (value instanceof TraceableSpecsVO) {
			CommonUI.showTextArea(parent, EngineeringUtil.getString("PartQualitySpecRenderer.TraceableMemo"), ((TraceableSpecsVO)value).getMemo());
		}
		else if	(value instanceof PartTraceableSpecVO) {
			PartTraceableSpecVO vo = (PartTraceableSpecVO)value;
			if (vo.getSpecification() != null)
				CommonUI.showTextArea(parent, EngineeringUtil.getString("PartQualitySpecRenderer.TraceableMemo"), vo.getSpecification().getMemo());
		}

	}
}
