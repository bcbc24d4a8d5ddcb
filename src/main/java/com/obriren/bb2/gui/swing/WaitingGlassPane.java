/*
 * Glass pane that blocks input and shows animated progress while work runs. start makes it visible
 * and launches a background thread. Every 50 ms that thread schedules setProgress on the event
 * thread, with a value cycling from 1 to 100. stop or the cancel button sets the shared
 * synchronized stop flag, which ends the thread and makes queued updates return early. With a
 * callback, a cancel button sits beside the bar and is placed again on each resize. The free
 * version shows a progress bar component; otherwise paintComponent draws a translucent veil and a
 * gradient bar itself.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.i18n.BB2Translator;

import free.FreeProgressBar;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class WaitingGlassPane
      extends JComponent {
   /**
    * Bar size in pixels, used for painting and for placing the cancel button and the free-version
    * bar.
    */
   public static final int BAR_WIDTH = 200;
   public static final int BAR_HEIGHT = 10;

   /**
    * Percentage of the bar to fill; paintComponent scales it by BAR_WIDTH / 100, so 50 fills 100
    * pixels.
    */
   private int progress = 0;
   private BB2UIButton btnCancel = new BB2UIButton (BB2Translator.getString ("WaitingGlassPane.Cancel"), null);
   private boolean stop = false;
   /**
    * Setting an empty string in updateString keeps the bar from drawing percentage text.
    */
   private FreeProgressBar bar = new FreeProgressBar ( ) {

      protected void updateString() {
         this.setString ("");
      }
   };

   public WaitingGlassPane() {
      this (null);
   }

   /**
    * Synchronized because the flag is written on the event thread and read by the animation
    * thread.
    */
   private synchronized boolean isStop() {
      return this.stop;
   }

   private synchronized void setStop(boolean stop) {
      this.stop = stop;
   }

   public WaitingGlassPane(final CancelCallBack callback) {

      // swallow input events while the pane is shown
      addMouseListener (new MouseAdapter ( ) {
      });
      addMouseMotionListener (new MouseMotionAdapter ( ) {
      });
      addKeyListener (new KeyAdapter ( ) {
      });

      if (callback != null) {
         // With no layout, children keep only the bounds the resize listener sets; before the
         // first resize they have zero size.
         this.setLayout (null);

         this.add (btnCancel);
         if (VersionManager.isFreeVersion ( )) {
            this.add (bar);
         }

         ClientUtil.setPreferredWidth (bar, BAR_WIDTH);

         btnCancel.addActionListener (new ActionListener ( ) {
            public void actionPerformed(ActionEvent e) {
               // The flag is set first, so the animation stops before the pane hides and the
               // callback runs.
               setStop (true);
               setVisible (false);
               callback.cancel ( );

            }
         });

         this.addComponentListener (new ComponentAdapter ( ) {
            public void componentResized(ComponentEvent e) {
               // Places the button 5 pixels right of the bar, centered on it vertically. For
               // example, a 400 by 300 pane with a 30 pixel tall button puts the bar at x=100,
               // y=145 and the button at x=305, y=135.
               btnCancel.setBounds (getBarX ( ) + BAR_WIDTH + 5,
                                    getBarY ( ) - (btnCancel.getPreferredSize ( ).height - BAR_HEIGHT) / 2,
                                    btnCancel.getPreferredSize ( ).width,
                                    btnCancel.getPreferredSize ( ).height);
               bar.setBounds (getBarX ( ) + 4, getBarY ( ) - 3, BAR_WIDTH,
                              bar.getPreferredSize ( ).height);

            }
         });
      }
   }

   protected void paintComponent(Graphics g) {
      super.paintComponent (g);
      // The free version relies on the bar component and skips custom painting.
      if (VersionManager.isFreeVersion ( )) {
         return;
      }
      Graphics2D g2 = (Graphics2D) g;

      Composite oldComposit = g2.getComposite ( );
      Paint oldPaint = g2.getPaint ( );
      Rectangle clip = g.getClipBounds ( );

      // first, make translucent the whole component
      AlphaComposite alpha = AlphaComposite.SrcOver.derive (.65f);
      g2.setComposite (alpha);
      g2.setColor (getBackground ( ));
      // Fills only the clip area, which for setProgress repaints is just the bar rectangle.
      g2.fillRect (clip.x, clip.y, clip.width, clip.height);

      int x = getBarX ( );
      int y = getBarY ( );
      // Float division keeps the fraction; for example, progress 50 gives 200 * 0.5 = 100 pixels.
      int width = (int) (BAR_WIDTH * ((float) progress / 100));
      int height = BAR_HEIGHT;

      Paint gradient = new LinearGradientPaint (x, y, x, y + height,
            new float[] {
            0, 0.7f, 1
      }, new Color[] {
            Color.darkGray, Color.lightGray, Color.darkGray
      });

      g2.setPaint (gradient);
      // The track is painted across the full width first, then the filled part is painted over it.
      g2.fillRect (x, y, BAR_WIDTH, height);

      gradient = new LinearGradientPaint (x, y, x, y + height,
                                          new float[] {
                                          0, 0.3f, 0.6f, 1
      }, new Color[] {
                                          Color.cyan.darker ( ), Color.cyan, Color.cyan.darker ( ), Color.cyan
      });

      g2.setPaint (gradient);
      g2.fillRect (x, y, width, height);

      // Restoring paint and composite keeps later painting on this Graphics from inheriting the
      // translucency.
      g2.setPaint (oldPaint);
      g2.setComposite (oldComposit);
   }

   private int getBarX() {
      // Centered horizontally; negative when the pane is narrower than the bar.
      return (this.getWidth ( ) - BAR_WIDTH) / 2;
   }

   private int getBarY() {
      return (this.getHeight ( ) - BAR_HEIGHT) / 2;
   }

   public int getProgress() {
      return this.progress;
   }

   public void setProgress(int progress) {
      this.progress = progress;
      bar.setValue (progress);
      int x = getBarX ( );
      int y = getBarY ( );
      // Only the bar rectangle is repainted, not the whole pane.
      this.repaint (x, y, BAR_WIDTH, BAR_HEIGHT);
   }

   public void stop() {
      setStop (true);
      setVisible (false);
   }

   public void start() {
      setStop (false);
      setVisible (true);
      btnCancel.requestFocus ( );

      Thread thread = new Thread ( ) {
         public void run() {
            int i = 0;
            while (true) {
               // The counter wraps from 100 back to 1, so the bar refills repeatedly instead of
               // stopping.
               if (++i > 100) {
                  i = 1;
               }
               // Copied to a final local so the Runnable captures this iteration's value.
               final int value = i;
               // The flag is checked once per cycle, so the thread ends within about one 50 ms
               // sleep after stop.
               if (isStop ( )) {
                  break;
               }
               try {
                  Thread.sleep (50);
               }
               catch (InterruptedException e) {
               }

               SwingUtilities.invokeLater (new Runnable ( ) {
                  public void run() {
                     // Updates queued before stop was set are dropped here.
                     if (isStop ( )) {
                        return;
                     }
                     setProgress (value);
                  }
               });
            }
         }

      };

      thread.start ( );
   }

   /**
    * Simulates a click, so a programmatic cancel runs the same listener as the button; without a
    * callback the button has no listener and nothing happens.
    */
   public synchronized void doCancel() {
      btnCancel.doClick ( );
   }

}
