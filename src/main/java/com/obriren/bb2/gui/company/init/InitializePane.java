/*
 * Contract for panes that load, save and validate one named initialization step.
 */
package com.obriren.bb2.gui.company.init;

public interface InitializePane {
	public void initUIData() throws Exception;
	public boolean saveUIData();
	public String checkError();
	public String getInitStep();
}
