/*
 * Checks MDDimUtils' arithmetic on Dimension values. It covers the largest free rectangle beside a
 * component inside its parent, area comparison when nulls are involved, upper and lower bounds,
 * scaling to an aspect ratio, subtraction, the larger leftover region, and adding sizes together.
 */
package MDUtils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class MDDimUtilsTest {

   @Test
   void largestAreaFreeRectangleIsTheBiggestCellBesideTheComponent() {
      JPanel parent = new JPanel(null);
      parent.setSize(200, 100);
      JPanel child = new JPanel();
      child.setPreferredSize(new Dimension(30, 40));
      child.setLocation(10, 20);
      parent.add(child);

      // The expected rectangle starts at 10 + 30 and 20 + 40, the child's location plus its
      // preferred size, and runs to the parent's 200 by 100 corner. A panel with no parent gives
      // an empty rectangle.
      assertEquals(new Rectangle(40, 60, 160, 40), MDDimUtils.largestAreaFreeRectangle(child));
      assertEquals(new Rectangle(0, 0, 0, 0), MDDimUtils.largestAreaFreeRectangle(new JPanel()));
   }

   @Test
   void compareDimAreaCountsNullAsLarger() {
      Dimension d = new Dimension(3, 4);
      // 3×4 = 12 minus 2×5 = 10 gives 2, so the result is the difference of the areas, not just
      // its sign.
      assertEquals(2, MDDimUtils.compareDimArea(d, new Dimension(2, 5)));
      // A null counts as larger than any dimension; two nulls throw.
      assertTrue(MDDimUtils.compareDimArea(null, d) > 0);
      assertTrue(MDDimUtils.compareDimArea(d, null) < 0);
      assertThrows(NullPointerException.class, () -> MDDimUtils.compareDimArea(null, null));
   }

   @Test
   void boundsTakeTheLargerAndTheSmallerSides() {
      Dimension wide = new Dimension(3, 1), tall = new Dimension(1, 5);
      assertEquals(new Dimension(3, 5), MDDimUtils.leastUpperBound(wide, tall));
      assertEquals(new Dimension(3, 5), MDDimUtils.leastUpperBound(new Dimension[] {wide, tall}));
      // A null array gives 0 by 0, and the lower bound takes the smaller width and the smaller
      // height, 1 and 1.
      assertEquals(new Dimension(0, 0), MDDimUtils.leastUpperBound((Dimension[]) null));
      assertEquals(new Dimension(1, 1), MDDimUtils.greatestLowerBound(wide, tall));
   }

   @Test
   void scaleDimToAspectRatioFitsInsideTheOriginal() {
      Dimension square = new Dimension(100, 100);
      // The ratio is width over height: 2 keeps the full width of 100 and halves the height to 50,
      // 0.5 keeps the height instead, and 0 gives an empty dimension.
      assertEquals(new Dimension(100, 50), MDDimUtils.scaleDimToAspectRatio(2, square));
      assertEquals(new Dimension(50, 100), MDDimUtils.scaleDimToAspectRatio(0.5, square));
      assertEquals(new Dimension(0, 0), MDDimUtils.scaleDimToAspectRatio(0, square));
   }

   @Test
   void arithmeticRefusesNegativeResultsAndZeroHeights() {
      // Each side of the first is subtracted from the second, 5 - 2 and 10 - 3; a side that would
      // go negative, 3 - 5, throws.
      assertEquals(new Dimension(3, 7), MDDimUtils.subtract1stFrom2nd(new Dimension(2, 3), new Dimension(5, 10)));
      assertThrows(IllegalArgumentException.class,
            () -> MDDimUtils.subtract1stFrom2nd(new Dimension(5, 5), new Dimension(3, 10)));
      // Width over height gives 4 / 2 = 2; a zero height throws.
      assertEquals(2.0, MDDimUtils.getAspectRatio(new Dimension(4, 2)));
      assertThrows(RuntimeException.class, () -> MDDimUtils.getAspectRatio(new Dimension(4, 0)));
   }

   @Test
   void largestUnusedDimIsTheBiggerOfTheSideAndTopGaps() {
      Dimension big = new Dimension(100, 50);
      // Against 100×50, a 30×40 piece leaves a side strip of 70×50 (3500) and a top strip of
      // 100×10 (1000), so the side wins. A 90×10 piece leaves 10×50 (500) and 100×40 (4000), so
      // the top wins.
      assertEquals(new Dimension(70, 50), MDDimUtils.largestUnusedDim(big, new Dimension(30, 40)));
      assertEquals(new Dimension(100, 40), MDDimUtils.largestUnusedDim(big, new Dimension(90, 10)));
   }

   @Test
   void bigBoxAddsUpWidthsAndHeights() {
      // Widths 3 + 1 and heights 1 + 5 are added up; a null array gives 0 by 0.
      assertEquals(new Dimension(4, 6), MDDimUtils.bigBox(new Dimension[] {new Dimension(3, 1), new Dimension(1, 5)}));
      assertEquals(new Dimension(0, 0), MDDimUtils.bigBox((Dimension[]) null));
   }
}
