package com.obriren.bb2.gui.print;

import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The "print by template" tab of the print dialog: names the company's template for the
 * document and holds the data it is filled with.
 */
public class TemplatePrintSettingPane extends JPanel {
	private PrintTemplateVO template;
	private Object[] datas;

	/**
	 * The data is kept as given, so getDatas returns the same array that was passed in.
	 */
	public TemplatePrintSettingPane(PrintTemplateVO template, Object[] datas) {
		this.template = template;
		this.datas = datas;
		setLayout(new TableLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(new JLabel(GeneralUtil.getString("TemplatePrintSettingPane.Template")));
		// A null template still builds the pane and shows the no-template text; getTemplate then
		// returns null.
		add(new JLabel(template == null ? GeneralUtil.getString("TemplatePrintSettingPane.NoTemplate")
				: ClientUtil.getStringWithoutNull(template.getFileName())));
	}

	public PrintTemplateVO getTemplate() {
		return template;
	}

	public Object[] getDatas() {
		return datas;
	}
}
