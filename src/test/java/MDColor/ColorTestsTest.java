/*
 * Runs ColorTests' visual checks and inspects the swatch frame that each one opens. One test
 * checks the manual test's swatch count and its nudges toward gray; the other checks that the
 * colour-path loop ends on its last colour. A new frame is told apart by comparing against the
 * windows that existed before the call.
 */
package MDColor;

import static MDUtils.TestUtils.waitFor;
import static MDUtils.TestUtils.waitForWindow;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The swatch frames of ColorTests. Their close handler exits, so they are disposed instead.
 */
class ColorTestsTest {

   /**
    * Only a frame with this title that was not open before counts, so a frame left by an earlier
    * test is not picked up.
    */
   private static Frame newSwatchFrame(List<Window> before) throws Exception {
      return (Frame) waitForWindow(w -> !before.contains(w) && w instanceof Frame
            && "Color test frame".equals(((Frame) w).getTitle()));
   }

   @Test
   void manualTestShowsSamplesThenAHundredSwatchesNudgedTowardGray() throws Exception {
      List<Window> before = List.of(Window.getWindows());
      ColorTests.main(new String[] {"manualTest"});
      Frame frame = newSwatchFrame(before);
      try {
         Container swatches = ((javax.swing.JFrame) frame).getContentPane();
         // 5 samples, 8 averages, then nudgeToGrayLoop's 100, the first unchanged
         assertEquals(113, swatches.getComponentCount());
         // 5 + 8 puts the loop's first swatch at index 13, holding magenta itself; index 14 holds
         // magenta after one nudge.
         assertEquals(Color.magenta, swatches.getComponent(13).getBackground());
         assertEquals(ColorUtils.nudgeToGray(Color.magenta), swatches.getComponent(14).getBackground());
      } finally {
         frame.dispose();
      }
   }

   @Test
   void colorPathTestLoopEndsOnTheLastColorHavingHeardItsPath() throws Exception {
      PrintStream console = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      List<Window> before = List.of(Window.getWindows());
      Color to = new Color(20, 40, 220);
      Frame frame = null;
      // System.out is swapped for an autoflushing buffer to catch the loop's message, and it is
      // restored in finally even on failure.
      System.setOut(new PrintStream(printed, true));
      try {
         ColorTests.doColorPathTestLoop(Color.yellow, to, 3, 20);
         frame = newSwatchFrame(before);
         Container swatches = ((javax.swing.JFrame) frame).getContentPane();
         // The path counts as finished only when the message is printed and the single swatch
         // shows the last colour.
         waitFor(() -> printed.toString().contains("Wow, I'm here")
               && to.equals(swatches.getComponent(0).getBackground()), "the end of the path");
         assertEquals(1, swatches.getComponentCount());
      } finally {
         System.setOut(console);
         if (frame != null) {
            frame.dispose();
         }
      }
   }
}
