/*
 * Checks that MDGUIUtils.swapFrameTitle sets the new title and returns the old one, whether called
 * from the test thread or from the event dispatch thread through invokeAndWait.
 */
package MDUtils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MDGUIUtilsTest {

   @Test
   void swapFrameTitleFromAPlainThreadAndFromTheEventThread() throws Exception {
      Frame frame = new Frame("first");
      try {
         assertEquals("first", MDGUIUtils.swapFrameTitle(frame, "second"));
         assertEquals("second", frame.getTitle());

         String[] old = new String[1];
         SwingUtilities.invokeAndWait(() -> old[0] = MDGUIUtils.swapFrameTitle(frame, "third"));
         assertEquals("second", old[0]);
         assertEquals("third", frame.getTitle());
      } finally {
         frame.dispose();
      }
   }
}
