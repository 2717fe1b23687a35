/*
 * Exercises ColorPath both as a sequence of colours and as a timed notifier. The tests cover the
 * colour steps from one end to the other, listener calls on the event dispatch thread, adding and
 * removing listeners while notifications run, equality, duplicate and absent listeners, and
 * argument checks. The timed tests pass a small positive fourth argument; the tests of plain
 * sequence and equality pass 0.
 */
package MDColor;

import static MDUtils.TestUtils.flushEvents;
import static MDUtils.TestUtils.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class ColorPathTest {

   @Test
   void nStepsGiveNPlusOneColorsEndingExactlyOnTheLast() {
      Color from = new Color(10, 200, 30), to = new Color(250, 0, 128);
      // Four steps give five colours: the start, three in between, and the end.
      ColorPath path = new ColorPath(from, to, 4, 0);

      List<Color> colors = new ArrayList<>();
      while (path.hasNext()) {
         colors.add(path.nextColor());
      }

      assertEquals(5, colors.size());
      assertEquals(from, colors.get(0));
      // The middle colour, index 2 of 0 to 4, is the plain average of the two ends.
      assertEquals(ColorUtils.average(to, from), colors.get(2));
      assertEquals(to, colors.get(4));
      // Calling next at the end gives the last colour once more.
      assertEquals(to, path.next());
      assertFalse(path.hasNext());
   }

   @Test
   void listenersHearTheTimerOnTheEventThreadUntilThePathIsUsedUpAndOnceMore() throws Exception {
      ColorPath path = new ColorPath(Color.red, Color.blue, 3, 30);
      List<Boolean> pathHadNext = Collections.synchronizedList(new ArrayList<>());
      List<String> wrong = Collections.synchronizedList(new ArrayList<>());
      // The listener records problems instead of asserting, because a failed assertion on the
      // event thread would not fail the test; the checks run later on the test thread.
      path.addColorPathListener(event -> {
         if (!EventQueue.isDispatchThread()) wrong.add("not on the event thread");
         if (event.getSource() != path) wrong.add("source " + event.getSource());
         pathHadNext.add(path.hasNext());
      });

      // The test thread walks the path itself with next, pausing between steps so notifications
      // arrive while colours remain.
      while (path.hasNext()) {
         Thread.sleep(70);
         path.next();
      }
      // Once a notification has seen hasNext false, a further wait and flush must add none:
      // notifications stop after the one that follows the end.
      waitFor(() -> pathHadNext.contains(false), "the notification after the end");
      int heard = pathHadNext.size();
      Thread.sleep(200);
      flushEvents();

      assertEquals(heard, pathHadNext.size(), "notified after the last one");
      assertTrue(pathHadNext.contains(true), "never notified while in use");
      assertEquals(List.of(), wrong);
   }

   @Test
   void theTimerGoesOnWhileClientsAddAndRemoveListeners() throws Exception {
      // A small fourth argument and 200 listeners keep notifications going while the loop adds and
      // removes a listener for 300 ms. The test passes only if a listener added afterwards is
      // still called.
      ColorPath path = new ColorPath(Color.red, Color.blue, 3, 1);
      for (int i = 0; i < 200; i++) {
         path.addColorPathListener(event -> { });
      }
      long end = System.currentTimeMillis() + 300;
      while (System.currentTimeMillis() < end) {
         ColorPathListener churn = event -> { };
         path.addColorPathListener(churn);
         path.removeColorPathListener(churn);
      }
      List<Object> heard = Collections.synchronizedList(new ArrayList<>());
      path.addColorPathListener(heard::add);
      try {
         waitFor(() -> !heard.isEmpty(), "a notification after the churn");
      } finally {
         // cancel runs in finally, so the path is cancelled whether or not the notification
         // arrived.
         path.cancel();
      }
   }

   @Test
   void aPathIsNotEqualToNullOrAnotherType() {
      ColorPath path = new ColorPath(Color.red, Color.blue, 3, 0);
      // Two paths built from the same arguments are equal.
      assertEquals(new ColorPath(Color.red, Color.blue, 3, 0), path);
      assertFalse(path.equals(null));
      assertFalse(path.equals(Color.red));
   }

   @Test
   void aListenerIsKeptOnceAndRemovingAnAbsentOneThrows() {
      ColorPath path = new ColorPath(Color.red, Color.blue, 3, 0);
      ColorPathListener listener = event -> { };

      // Adding the same listener twice keeps a single entry, so one removal takes it out and a
      // second removal throws.
      path.addColorPathListener(listener);
      path.addColorPathListener(listener);
      path.removeColorPathListener(listener);

      assertThrows(ColorPath.ColorPathException.class, () -> path.removeColorPathListener(listener));
   }

   @Test
   void badParametersThrow() {
      // The three-argument constructor also checks its arguments: null colours and a negative step
      // count are refused, as is a negative fourth argument.
      assertThrows(ColorPath.ColorPathException.class, () -> new ColorPath(null, Color.blue, 3));
      assertThrows(ColorPath.ColorPathException.class, () -> new ColorPath(Color.red, null, 3));
      assertThrows(ColorPath.ColorPathException.class, () -> new ColorPath(Color.red, Color.blue, -1));
      assertThrows(ColorPath.ColorPathException.class, () -> new ColorPath(Color.red, Color.blue, 3, -1));
   }
}
