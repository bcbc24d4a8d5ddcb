/*
 * Tab content made of a fixed grid of HomePageGroupPane cells. The row and column counts are set
 * at construction and the grid sits inside a 10-pixel-gap FlowLayout panel. Cells are added row by
 * row, which is the order getGroupPane indexes. The title is only stored for callers to read back.
 */
package com.obriren.bb2.gui.swing.homepage;

import com.obriren.bb2.gui.ColorStore;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.Color;
import java.awt.FlowLayout;

import javax.swing.JPanel;

public class HomePageTabPane extends JPanel {

    private FlowLayout layout = new FlowLayout();
    private JPanel pane = new JPanel();
    
    /**
     * Must be set before init runs, because init sizes the grid from them.
     */
    private int groupPaneRowCount = 0;
    private int groupPaneColumnCount = 0;
    
    private Color color = ColorStore.BACKGROUND_HOMEPAGE;
    
    private String title = "";
    
    public HomePageTabPane(int groupPaneRowCount, int groupPaneColumnCount) {
    	this.groupPaneColumnCount = groupPaneColumnCount;
    	this.groupPaneRowCount = groupPaneRowCount;
        this.init();
    }

    private void init() {
        layout.setHgap(10);
        layout.setVgap(10);
        this.setLayout(layout);
        // -2.0: preferred size
        double [] rows = new double[groupPaneRowCount];
        for (int i = 0; i < rows.length; i++) {
			rows[i] = -2.0;
		}
        double [] columns = new double[groupPaneColumnCount];
        for (int i = 0; i < columns.length; i++) {
			columns[i] = -2.0;
		}
        TableLayoutEx paneLayout = new TableLayoutEx(columns, rows);
        paneLayout.setVGap(10);
        paneLayout.setHGap(10);
        pane.setLayout(paneLayout);

        for(int i=0;i<groupPaneRowCount;i++) {
        	for (int j = 0; j < groupPaneColumnCount; j++) {
				HomePageGroupPane group = new HomePageGroupPane();
				// TableLayoutEx constraint written as "column,row"; for example j=1, i=0 gives
				// "1,0".
				String constraints = j + "," + i;
				pane.add(new HomePageGroupPane(), constraints);
				group.setBackground(color);
			}
        }
       
        this.add(pane,null);
        this.setBackground(color);
        pane.setBackground(color);
    }

  
    
    /**
     * Indexes in insertion order, so row i, column j is index i*groupPaneColumnCount + j. With 2
     * columns, row 1 column 0 is index 2.
     */
    public HomePageGroupPane getGroupPane(int groupPaneIndex) {
        return (HomePageGroupPane)pane.getComponent(groupPaneIndex);
    }

	public String getTitle() {
		return this.title;
	}
    
	public void setTitle(String title) {
		this.title  = title;
	}
}
