/*
 * Checks the line helpers against hand-worked numbers. It also checks that main prints five slope
 * lines and then shows a frame whose first content component paints red, green and blue edges.
 */
package MDUtils;

import static MDUtils.TestUtils.printedBy;
import static MDUtils.TestUtils.waitForWindow;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.stream.IntStream;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MInfiniteLineTest {

   /**
    * Scans every pixel and stops at the first exact RGB match, so blended edge pixels do not
    * count.
    */
   private static boolean hasPixel(BufferedImage img, Color color) {
      return IntStream.range(0, img.getWidth()).anyMatch(x ->
            IntStream.range(0, img.getHeight()).anyMatch(y -> img.getRGB(x, y) == color.getRGB()));
   }

   @Test
   void mainPrintsFiveLinesThenAWindowOutliningItsPolygons() throws Throwable {
      String printed = printedBy(() -> MInfiniteLine.main(new String[0]));
      assertEquals(5, printed.lines().filter(l -> l.contains("slope'")).count(), printed);
      assertTrue(printed.contains("slope'-2.0 yIntercept=3.0 xIntercept=1.5"));

      // The frame is found by the literal title "null" and is disposed in finally, so a failed
      // check leaves no window open.
      JFrame frame = (JFrame) waitForWindow(w -> w instanceof JFrame && "null".equals(((JFrame) w).getTitle()));
      try {
         JComponent panel = (JComponent) frame.getContentPane().getComponent(0);
         BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
         // Painting runs on the event thread and ends before the pixel scan starts.
         SwingUtilities.invokeAndWait(() -> {
            Graphics2D g = img.createGraphics();
            panel.paint(g);
            g.dispose();
         });
         // only paintPolygon draws in these colours: the edges of the two halves
         assertTrue(hasPixel(img, Color.red));
         assertTrue(hasPixel(img, Color.green));
         assertTrue(hasPixel(img, Color.blue));
      } finally {
         frame.dispose();
      }
   }

   @Test
   void slopeInterceptsAndValues() {
      // Through (0,3) and (1,1) the slope is (1-3)/(1-0) = -2, the y-intercept is 3 and the
      // x-intercept is -3/-2 = 1.5. At x=2 the value is -2*2+3 = -1.
      Point2D a = new Point2D.Double(0, 3), b = new Point2D.Double(1, 1);
      assertEquals(-2.0, MInfiniteLine.slope(a, b));
      assertEquals(3.0, MInfiniteLine.yIntercept(a, b));
      assertEquals(1.5, MInfiniteLine.xIntercept(a, b));
      assertEquals(-1.0, new MInfiniteLine(a, b).valueAt(2));
      // A vertical line has no single value at x, so valueAt is expected to throw.
      assertThrows(RuntimeException.class, () -> new MInfiniteLine(2, 0, 2, 10).valueAt(2));
   }

   @Test
   void intersections() {
      // The line y=2x+1 meets y=-x+4 where 3x=3, which gives (1,3); next, the vertical line x=2
      // meets y=2x+1 at (2,5).
      assertEquals(new Point2D.Double(1, 3),
            MInfiniteLine.intersection(new Line2D.Double(0, 1, 2, 5), new Line2D.Double(0, 4, 4, 0)));
      assertEquals(new Point2D.Double(2, 5),
            MInfiniteLine.intersection(new Line2D.Double(2, 0, 2, 10), new Line2D.Double(0, 1, 10, 21)));
      // two pieces of one line meet on it
      assertEquals(new Point2D.Double(4, 9),
            MInfiniteLine.intersection(new Line2D.Double(0, 1, 10, 21), new Line2D.Double(4, 9, 12, 25)));
      // Two parallel lines that both have slope 1 give null, and so do two vertical lines.
      assertNull(MInfiniteLine.intersection(new Line2D.Double(0, 0, 10, 10), new Line2D.Double(0, 5, 10, 15)));
      assertNull(MInfiniteLine.intersection(new Line2D.Double(2, 0, 2, 10), new Line2D.Double(5, 0, 5, 10)));
   }
}
