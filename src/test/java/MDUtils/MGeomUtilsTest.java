/*
 * Checks MGeomUtils' polygon geometry: line length, centroid, winding direction, the chord chosen
 * to split a polygon, splitting a regular polygon into pieces, finding a point inside a concave
 * shape, and painting an outline in two colours. The polygon helper builds polygons from a flat
 * list of x, y pairs.
 */
package MDUtils;

import static MDUtils.TestUtils.printedBy;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

class MGeomUtilsTest {

   private static Polygon polygon(int... xy) {
      Polygon poly = new Polygon();
      for (int i = 0; i < xy.length; i += 2) {
         poly.addPoint(xy[i], xy[i + 1]);
      }
      return poly;
   }

   @Test
   void mainPrintsALineLengthAndAChordOfItsPolygon() throws Throwable {
      String printed = printedBy(() -> MGeomUtils.main(new String[0]));

      assertTrue(printed.contains("(100.0, 80.0)->(300.0, 80.0) length=200.0"), printed);
      // The chord printed runs 150 across and 200 down, so its length is 250.
      assertTrue(printed.contains("(50.0, 100.0)->(200.0, 300.0) length =250.0"), printed);
   }

   @Test
   void lengthCentroidAndWinding() {
      assertEquals(5.0, MGeomUtils.lineLength(new Line2D.Double(0, 0, 3, 4)));
      // A null line has length 0.
      assertEquals(0.0, MGeomUtils.lineLength(null));

      // The centroid is the average of the three corners: (0 + 4 + 4) / 3 and (0 + 0 + 2) / 3.
      Point2D centroid = MGeomUtils.calcCentroid(polygon(0, 0, 4, 0, 4, 2));
      assertEquals(8 / 3.0, centroid.getX(), 1e-9);
      assertEquals(2 / 3.0, centroid.getY(), 1e-9);

      // The same square in opposite vertex order gives opposite answers; drawn on screen with y
      // pointing down, the first order turns clockwise.
      assertFalse(MGeomUtils.isCounterclockwise(polygon(0, 0, 10, 0, 10, 10, 0, 10)));
      assertTrue(MGeomUtils.isCounterclockwise(polygon(0, 10, 10, 10, 10, 0, 0, 0)));
   }

   @Test
   void suitableChordJoinsTwoCornersInsideAndNoneInATriangle() {
      // For this four-cornered shape the chord must join (200, 300) to (50, 100), not to (10,
      // 100).
      Line2D chord = MGeomUtils.suitableChord(polygon(10, 100, 50, 100, 300, 200, 200, 300));

      assertTrue(MGeomUtils.equals(new Line2D.Double(200, 300, 50, 100), chord));
      assertFalse(MGeomUtils.equals(new Line2D.Double(200, 300, 10, 100), chord));
      // A triangle's corners are all adjacent, so no chord exists and null is returned.
      assertNull(MGeomUtils.suitableChord(polygon(0, 0, 100, 0, 50, 80)));
   }

   @Test
   void splitPolygonCutsARegularPolygonIntoThatManyPieces() {
      // Twelve points at radius 100, turned into a Polygon.
      Polygon dodecagon = MGeomUtils.listToPolygon(MGeomUtils.getRegPolygonPoints(12, 100.0));

      List pieces = MGeomUtils.splitPolygon(dodecagon, 4);

      assertEquals(4, pieces.size());
      for (Object piece : pieces) {
         Polygon p = (Polygon) piece;
         assertTrue(p.npoints >= 3);
         // Each piece has at least three corners, and its bounds lie within the dodecagon's
         // bounds.
         assertTrue(dodecagon.getBounds().contains(p.getBounds()));
      }
   }

   @Test
   void findInteriorPointLandsInsideAConcavePolygon() {
      // a C whose corner average (55, 50) lies in its gap
      Polygon c = polygon(0, 0, 100, 0, 100, 20, 20, 20, 20, 80, 100, 80, 100, 100, 0, 100);
      assertFalse(c.contains(MGeomUtils.calcCentroid(c)));

      // findInteriorPoint must give a point the polygon contains, where the centroid does not.
      assertTrue(c.contains(MGeomUtils.findInteriorPoint(c)));
   }

   @Test
   void paintPolygonDrawsTheFirstEdgeInOneColorAndTheRestInTheOther() {
      BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = img.createGraphics();
      // The colour is set to green first, and paintPolygon must leave it green afterwards.
      g.setColor(Color.green);

      MGeomUtils.paintPolygon(g, polygon(10, 10, 90, 10, 50, 80), Color.red, Color.blue);

      assertEquals(Color.green, g.getColor());
      g.dispose();
      // (50, 10) lies on the first edge, from (10, 10) to (90, 10), so it is red.
      assertEquals(Color.red.getRGB(), img.getRGB(50, 10));
      // (70, 45) and (30, 45) are the midpoints of the other two edges, so both are blue.
      assertEquals(Color.blue.getRGB(), img.getRGB(70, 45));
      assertEquals(Color.blue.getRGB(), img.getRGB(30, 45));
   }
}
