/*
 * Runs a background loop that, every ten seconds while the structure view is showing, probes each
 * sub-company's server and shows on its link whether it answered. For each sub-company node in the
 * network's data box, the inner marker paints a banner naming that company, a getServerTime call
 * goes to a server built from the node's address, system and credentials, and the node's first
 * link shows the result. The stop flag is shared with callers of setStop under the object's lock.
 */
package com.obriren.bb2.gui.acc.multicom;

import com.obriren.bb2.common.AnotherServer;
import com.obriren.bb2.common.ServerAction;
import com.obriren.bb2.common.SubcompanyVO;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.server.ServerActionUtil;
import com.obriren.bb2.gui.swing.ExceptionWorker;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import twaver.network.CanvasMarker;

public class SubcompanyPingThread extends Thread {
   /**
    * Pause in milliseconds before each pass, counted from the end of the previous one: 10000 ms is
    * ten seconds.
    */
   private static final int CIRCLE_DELAY = 10000;
   
   private StructureManagementUI ui = null;
   private boolean stop = false;
   
   
   private class PingMarker implements CanvasMarker {
      private CompanyNode pingNode = null;
      
      public void mark(Graphics2D g2d) {
         if (pingNode == null) {
            return;
         }
         g2d.setFont(FontStyle.getInstance().getCurrentHighlightFont());
         String message = AccountingUtil.getString("SubcompanyPingThread.Checking", pingNode.getVO().getCompanyName());
         Rectangle2D rec = g2d.getFontMetrics().getStringBounds(message, g2d);
         
         int px = 20;
         int py = 20;
         int space = 3;
         
         g2d.setColor(Color.green.darker());
         // Box padded around the text: for text 100 by 15 pixels it starts at (14, 17) and is 112
         // by 21.
         g2d.fill3DRect(px - space * 2, py - space, (int) rec.getWidth() + space * 4, (int) rec.getHeight() + space * 2, true);
         g2d.setColor(Color.white);
         g2d.drawString(message, px, py + g2d.getFont().getSize());
      }
      
      public void checkNode(CompanyNode companyNode) {
         pingNode = companyNode;
        
         // checkNode runs on the ping thread, so the repaint is queued on the Swing event thread.
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               ui.getNetwork().getCanvas().repaint();
            }
         });
      }
   }
   
   private PingMarker marker = new PingMarker();

   public SubcompanyPingThread(StructureManagementUI ui) {
      this.ui = ui;
   }

   public void run() {
      // An interrupt only cuts the current sleep short; the loop ends only after setStop(true).
      while (!isStop()) {
         try {
            Thread.sleep(CIRCLE_DELAY);
            if (ui.isShowing()) {
               ping();
            }
         } catch (InterruptedException ie) {
         }
      }
   }

   private void ping() {
      ui.getNetwork().addCanvasMarker(marker);
      Collection col = ui.getNetwork().getDataBox().getAllElements();
      Iterator it = col.iterator();
      while (it.hasNext()) {
         Object obj = it.next();
         if (obj instanceof CompanyNode) {
            CompanyNode companyNode = (CompanyNode) obj;
            if (companyNode.isSubCompany()) {
               SubcompanyVO vo = companyNode.getVO();
               marker.checkNode(companyNode);
               List list = companyNode.getToLinks();
               // Each sub-company node must have at least one link in getToLinks; only the first
               // one gets the result.
               CompanyLink link = (CompanyLink) list.get(0);
               AnotherServer anotherServer = new AnotherServer(vo.getIpAddress(), vo.getSystem(), vo.getAccessUserName(), vo.getAccessPassword());
               ServerAction action = new ServerAction(null, "getServerTime", new Object[] {}, new Class[] {});
               try {
                  ServerActionUtil.invokeImpl(anotherServer, action);
                  link.showAccessible(true, null);
               } catch (ServerActionException ex) {
                  ExceptionWorker worker = new ExceptionWorker(ex);
                  String msg = worker.getMessage();
                  link.showAccessible(false, msg);
               }
            }
         }
      }
      ui.getNetwork().removeCanvasMarker(marker);
   }
   
   public synchronized boolean isStop() {
      return stop;
   }

   public synchronized void setStop(boolean stop) {
      this.stop = stop;
   }

}
