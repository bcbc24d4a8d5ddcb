/*
 * Embeds a fiscal year setup panel in the initialization screen and turns the messages in its tree
 * into a validation result. The constructor keeps only the panel's centre content and listens to
 * the tree's data box. A property change or an element added, removed or cleared makes the
 * enclosing InitCompanySettingSubPane re-run checkError for this pane. checkError joins all
 * element names with newlines and treats text starting with "ok", in any case, as no error.
 * saveUIData succeeds only when that result is empty; otherwise it shows the text.
 */
package com.obriren.bb2.gui.company.init;

import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.company.acc.setup.PageFiscalYearPane;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import javax.swing.JPanel;

import twaver.DataBoxEvent;
import twaver.DataBoxListener;
import twaver.Element;
import twaver.tree.TTree;

public class InitFiscalYearPane extends JPanel  implements InitializePane{
	PageFiscalYearPane fiscalYearPane = new PageFiscalYearPane(null);
	
	TTree tree = null;
	InitCompanySettingSubPane subPane =null; 
	public InitFiscalYearPane(){
		this.setLayout(new BorderLayout());
		this.add(fiscalYearPane);
		// The tree is taken before removeAll, so the listeners below still reach its data box
		// after the panel is cut down to its centre pane.
		tree =fiscalYearPane.getAlarmTree();
		fiscalYearPane.removeAll();
		fiscalYearPane.add(fiscalYearPane.getCenterPane());
		fiscalYearPane.invalidate();
		tree.getDataBox().addPropertyChangeListener(new PropertyChangeListener() {
			
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// Looked up on each event, because this pane is placed in its container only after
				// construction; the grandparent must be an InitCompanySettingSubPane or the cast
				// fails.
				subPane = (InitCompanySettingSubPane) InitFiscalYearPane.this.getParent().getParent();
				subPane.checkError(InitFiscalYearPane.this);
			}
		});
		tree.getDataBox().addDataBoxListener(new DataBoxListener() {
			
			@Override
			public void elementRemoved(DataBoxEvent event) {
				subPane = (InitCompanySettingSubPane) InitFiscalYearPane.this.getParent().getParent();
				subPane.checkError(InitFiscalYearPane.this);
			}
			
			@Override
			public void elementsCleared(DataBoxEvent event) {
				subPane = (InitCompanySettingSubPane) InitFiscalYearPane.this.getParent().getParent();
				subPane.checkError(InitFiscalYearPane.this);
			}
			
			@Override
			public void elementAdded(DataBoxEvent event) {
				subPane = (InitCompanySettingSubPane) InitFiscalYearPane.this.getParent().getParent();
				subPane.checkError(InitFiscalYearPane.this);
			}
		});
	}
	@Override
	public String checkError() {
		Iterator it = tree.getDataBox().getAllElementsReverse().iterator();
		String text = "";
		while(it.hasNext()){
			Element e = (Element) it.next();
			if(text.isEmpty())
				text = e.getName();
			else
				text=text+"\n"+e.getName();
		}
		// Only the start is tested: elements "OK" and "Year missing" give "OK\nYear missing",
		// which passes, while the reverse order fails and is returned in full.
		if(text.toLowerCase().startsWith("ok"))
			return "";
		else
			return text;
	}

	@Override
	public String getInitStep() {
		return "InitFiscalYear";
	}

	@Override
	public void initUIData() throws Exception {
	}

	@Override
	public boolean saveUIData() {
		if("".equals(this.checkError())){
			return true;
		}else{
			CommonUI.showMessage(this, checkError());
			return false;
		}
	}

}
