/*
 * Extends a property sheet table so that cells in column 1 act as hover-highlighted links. Mouse
 * motion tracks the cell under the pointer in focusRow and focusColumn, sets the cursor from the
 * row's renderer and repaints the affected cells. A left click then runs the renderer's action,
 * and Enter replays a click on the selected row. prepareRenderer reads the same focus fields to
 * paint the link highlight over alternating row colours. The click path depends on state left by
 * mouse motion, since it fires only while the focus fields point at column 1 and the hand cursor
 * is set.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.swing.renderer.BB2PartRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.swing.renderer.MRPActionRenderer;
import com.obriren.bb2.gui.swing.renderer.PartRenderer;

import free.FreeUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TPropertySheet;

public class HyperTPropertySheet extends TPropertySheet{

    //Make focused row and column and row available for linkableTable
    private int focusRow=-1;
    /**
     * Both fields are -1 when the pointer is outside any tracked cell. The mouse listeners write
     * them and prepareRenderer reads them, so each change is followed by a repaint of the old and
     * new cells.
     */
    private int focusColumn=-1;

    public HyperTPropertySheet(){
        init();
    }

    private void init(){
        getTableHeader().setReorderingAllowed(false);
        setRowHeight(20);
        setEditable(false);

        // In the free version the header gets its own renderer, colour and font; otherwise the
        // default header is kept.
        if(VersionManager.isFreeVersion()){
            getTableHeader().setDefaultRenderer(new FreeSheetHeaderRenderer(this));
            getTableHeader().setBackground(FreeUtil.TABLE_HEADER_BACKGROUND_COLOR);
            getTableHeader().setFont(FreeUtil.getFont12Plain());
        }

        addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                // The old cell is saved before clearing so its rectangle can still be repainted,
                // letting prepareRenderer drop the hover highlight from it.
                int oldFocusRow=focusRow;
                int oldFocusCol=focusColumn;
                focusColumn=focusRow=-1;
                repaint(getCellRect(oldFocusRow,oldFocusCol,true));
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if(e.getButton()==MouseEvent.BUTTON1){
                    // Acts only when the last motion left focus on a row above 0 in column 1, so
                    // row 0 and other columns never trigger an action.
                    if(focusRow>0&&focusColumn==1){
                        Point p = e.getPoint();
                        // Focus is refreshed from the click point, so the action uses the cell
                        // actually clicked rather than the last hovered one.
                        focusRow = rowAtPoint(p);
                        focusColumn = columnAtPoint(p);
                        ElementAttribute attribute=getElementAttribute(focusRow);
                        TableCellRenderer renderer=null;
                        if(attribute!=null) renderer=attribute.getRenderer();
                        // An MRPActionRenderer row does not get its own value. The loop searches
                        // the same column for the first row rendered by PartRenderer or
                        // BB2PartRenderer and passes that row's value instead. If none matches, or
                        // the hand cursor is not set, the click ends with no action.
                        if(renderer instanceof MRPActionRenderer){
                            for(int i=0; i<getRowCount();i++){
                            TableCellRenderer tempRenderer=getCellRenderer(i,focusColumn);
                                // Comparing with == relies on getPredefinedCursor handing back one
                                // shared instance per cursor type, so the check passes only when
                                // that hand cursor is the one currently set.
                                if((tempRenderer instanceof PartRenderer || tempRenderer instanceof BB2PartRenderer) && getCursor()==Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)){
                           ClientUtil.showWaitCursor(HyperTPropertySheet.this);
                            ((ActionRenderer)renderer).actionPerformed(ClientUtil.getClientUIForComponent(HyperTPropertySheet.this),getValueAt(i,focusColumn));
                            ClientUtil.showDefaultCursor(HyperTPropertySheet.this);
                            return;
                        }
                            }
                            return;
                        }
                        // The wait cursor is shown while the action runs and the default cursor is
                        // restored afterwards. A CustomRenderer receives the user object of the
                        // last selected element in the data box instead of the cell value.
                        if(renderer instanceof ActionRenderer && getCursor()==Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)){
                            ClientUtil.showWaitCursor(HyperTPropertySheet.this);
                            if(renderer instanceof CustomRenderer) {
                                ((ActionRenderer)renderer).actionPerformed(ClientUtil.getClientUIForComponent(HyperTPropertySheet.this),
                                   getDataBox().getSelectionModel().lastElement().getUserObject());
                            } else {
                                ((ActionRenderer)renderer).actionPerformed(ClientUtil.getClientUIForComponent(HyperTPropertySheet.this),getValueAt(focusRow,focusColumn));
                            }
                            ClientUtil.showDefaultCursor(HyperTPropertySheet.this);
                            return;
                        }
                    }
                }
            }
                    }
                );

        //show hand cursor when mouse move above linkable cell;
        addMouseMotionListener(new MouseMotionAdapter() {
            @Override
            public void mouseMoved(MouseEvent e) {
                Point p = e.getPoint();
                //update cursor info
                int oldFocusRow=focusRow;
                int oldFocusCol=focusColumn;
                focusRow = rowAtPoint(p);
                focusColumn = columnAtPoint(p);
                // Nothing is repainted or changed while the pointer stays within one cell, so
                // repeated motion events inside the same cell do no work.
                if(oldFocusRow!=focusRow||oldFocusCol!=focusColumn){
                        if(focusRow>0&&focusColumn==1){
                                // Repainting both cells lets prepareRenderer move the highlight
                                // from the old cell to the new one.
                                repaint(getCellRect(oldFocusRow,oldFocusCol,true));
                                repaint(getCellRect(focusRow,focusColumn,true));

                                ElementAttribute att=getElementAttribute(focusRow);
                                TableCellRenderer renderer=null;
                                if(att!=null) renderer=att.getRenderer();
                                // A row without an attribute or renderer gets the default cursor.
                                // Only a HyperLinkable renderer that reports this cell as linkable
                                // gets the hyperlink cursor, and the click handler acts only while
                                // the hand cursor is set.
                                if(renderer==null){
                                        ClientUtil.showDefaultCursor(HyperTPropertySheet.this);
                                        return;
                                }
                                if (renderer instanceof HyperLinkable) {
                                        if(((HyperLinkable)renderer).isHyperLinkable(HyperTPropertySheet.this,focusRow,focusColumn)){
                                                ClientUtil.showHyperCursor(HyperTPropertySheet.this);
                                        }else{
                                                ClientUtil.showDefaultCursor(HyperTPropertySheet.this);
                                        }
                                } else{
                                        ClientUtil.showDefaultCursor(HyperTPropertySheet.this);
                                }
                                repaint(getCellRect(oldFocusRow,oldFocusCol,true));
                                repaint(getCellRect(focusRow,focusColumn,true));
                        }else{
                                // Leaving column 1 or moving onto row 0 still repaints both cells,
                                // so a stale highlight is cleared, and resets the cursor.
                                repaint(getCellRect(oldFocusRow,oldFocusCol,true));
                                repaint(getCellRect(focusRow,focusColumn,true));
                                 ClientUtil.showDefaultCursor(HyperTPropertySheet.this);
                        }
                }
            }
        }
                                      );

        //补偿行选择里面的同行的value
        Action action = new AbstractAction() {
            // Bound to Enter, this replays a left click on the selected row.
            public void actionPerformed(ActionEvent e) {
                //if it's single row select
                if (getSelectedRowCount() <= 1) {
                    // With no selection this is -1; when more than one row is selected the action
                    // is skipped entirely.
                    int row = getSelectedRow();

                    //填充行点击事件
                    Rectangle cellBounds = getCellRect(row, 1, false);
                    // The click point is the centre of the row's column-1 cell, so the click
                    // handler resolves it back to that cell. For example, a cell at x=100 with
                    // width 80 gives x=140.
                    int x = cellBounds.width / 2 + cellBounds.x;
                    int y = cellBounds.height / 2 + cellBounds.y;
                    // The event carries a click count of 2 and is dispatched straight to this
                    // table, reaching the mouse listener registered above.
                    MouseEvent event = new MouseEvent(HyperTPropertySheet.this,
                                                      MouseEvent.MOUSE_CLICKED,
                                                      System.currentTimeMillis(),
                                                      MouseEvent.BUTTON1_MASK, x,
                                                      y, 2, false);
                    dispatchEvent(event);
                }
            }
        };
        this.getActionMap().put("BB2_ENTER_ACTION", action);

        // The table's focused input map is consulted before JTable's ancestor-level Enter binding,
        // so Enter runs this action instead of moving to the next row.
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false);
        this.getInputMap().put(stroke, "BB2_ENTER_ACTION");
        this.setBackground(Color.white);
    }


    @Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        // Starts from the superclass's rendering and only adjusts background and border
        // afterwards.
        Component component =super.prepareRenderer(renderer,row,col);

        //a validation error occurred
        if(component!=null&&component.getBackground()!=null&&component.getBackground().equals(Color.RED)) return component;

        // The row is checked against every selected row, so rows in a multi-row selection keep the
        // selection colour set by the superclass.
        boolean selected=false;
        int[] rows = getSelectedRows();
        for(int i=0;i<rows.length;i++){
            if(row==rows[i]){
              selected=true;
              break;
            }
        }

        //set the bg color for special row.
        if(!selected)
            if(row%2==0){
                // Unselected rows alternate: rows 0, 2 and 4 get light grey (238,238,238) and rows
                // 1, 3 and 5 get white.
                component.setBackground(new Color(238,238,238));
            }else{
                component.setBackground(Color.WHITE);
            }
        // The hover highlight replaces the stripe only for the cell under the pointer. A
        // DefaultHyperRenderer must report the cell linkable, while a BooleanHyperRenderer only
        // needs an icon.
        if (focusRow==row&&focusColumn==col&&(renderer instanceof HyperLinkable)){
            if(renderer instanceof DefaultHyperRenderer){
                if(((DefaultHyperRenderer)renderer).isHyperLinkable(this,row,col)){
                    component.setBackground(HyperLinkable.FOCUS_COLOR);
                }
            }else if(renderer instanceof BooleanHyperRenderer){
                if(((BooleanHyperRenderer)renderer).getIcon()!=null)
                    component.setBackground(HyperLinkable.FOCUS_COLOR);
            }
        }

        //if is a validation zone, show the red border zone
        if(isCellEditable(row,col)){
            ((JComponent)component).setBorder(BorderFactory.createLineBorder(Color.RED));
        }

        // Resets the table's own background to white on each render call.
        setBackground(Color.white);
        return component;
    }
}
