/*
 * Checks ColorUtils: weighted averaging, nudging toward gray, hex parsing, the contrasting colour,
 * and the colour chooser. chooseColor waits on a dialog, so it runs on its own thread while the
 * test finds the dialog and closes it from the event thread.
 */
package MDColor;

import static MDUtils.TestUtils.waitForWindow;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ColorUtilsTest {

   @Test
   void weightedAverageGivesItsWeightToTheFirstColor() {
      // Red takes the weight 0.25: 0.25×255 = 63.75 becomes 64, and blue 0.75×255 = 191.25 becomes
      // 191, so components are rounded. A weight outside 0 to 1 throws.
      assertEquals(new Color(64, 0, 191), ColorUtils.average(Color.red, Color.blue, 0.25));
      assertThrows(RuntimeException.class, () -> ColorUtils.average(Color.red, Color.blue, 1.5));
      assertThrows(RuntimeException.class, () -> ColorUtils.average(Color.red, Color.blue, -0.1));
   }

   @Test
   void nudgeToGrayLowersTheLargestAndRaisesTheSmallestComponent() {
      // The largest component, 200, drops by one and the smallest, 50, rises by one; the middle
      // one, 100, is left alone.
      assertEquals(new Color(199, 100, 51), ColorUtils.nudgeToGray(new Color(200, 100, 50)));
   }

   @Test
   void hexToColorTakesSixHexDigitsWithOrWithoutThePound() {
      assertEquals(new Color(255, 128, 0), ColorUtils.hexToColor("#FF8000"));
      assertEquals(new Color(255, 128, 0), ColorUtils.hexToColor("ff8000"));
      // Non-hex digits, a minus sign, and a value with more than six hex digits are all refused.
      assertThrows(RuntimeException.class, () -> ColorUtils.hexToColor("#zz0000"));
      assertThrows(RuntimeException.class, () -> ColorUtils.hexToColor("-1"));
      assertThrows(RuntimeException.class, () -> ColorUtils.hexToColor("#1000000"));
   }

   @Test
   void contrastingColorOfBlackIsCyan() {
      assertEquals(Color.cyan, ColorUtils.contrastingColor(Color.black));
   }

   @Test
   void chooseColorGivesTheStartingColorWhenItsDialogIsClosed() throws Exception {
      AtomicReference<Color> chosen = new AtomicReference<>();
      Thread chooser = new Thread(() -> chosen.set(ColorUtils.chooseColor(Color.orange)));
      chooser.start();

      Window dialog = waitForWindow(w -> w instanceof Dialog && "Pick a color".equals(((Dialog) w).getTitle()));
      // The dialog is closed by dispatching a WINDOW_CLOSING event on the event thread, as a click
      // on its close box would.
      SwingUtilities.invokeAndWait(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
      // The join is capped at 10 s so a dialog that ignores the close cannot hang the test; chosen
      // then stays null and the assertion fails.
      chooser.join(10000);

      assertEquals(Color.orange, chosen.get());
   }
}
