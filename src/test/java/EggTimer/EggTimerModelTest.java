/*
 * Checks EggTimerModel's rules: a time of zero or less is refused, and each state change is
 * accepted only from certain states. A second test shows that a pause arriving after the full
 * time, but before any tick has run the timer out, still finds the timer running.
 */
package EggTimer;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Canvas;
import java.awt.EventQueue;

import org.junit.jupiter.api.Test;

class EggTimerModelTest {

   @Test
   void badTimesAndStatesThrow() {
      Canvas painter = new Canvas();
      assertThrows(IllegalArgumentException.class, () -> new EggTimerModel(painter, 0));
      assertThrows(IllegalArgumentException.class, () -> new EggTimerModel(painter, -1.5));

      EggTimerModel model = new EggTimerModel(painter, 5);
      assertEquals(5.0, model.getTimeRemaining());
      // Before start, pause, resume and stop all throw.
      assertThrows(RuntimeException.class, model::pauseEggTimer);
      assertThrows(RuntimeException.class, model::resumeEggTimer);
      assertThrows(RuntimeException.class, model::stopEggTimer);
      assertFalse(model.isStarted() || model.isStopped());

      model.startEggTimer();
      assertThrows(RuntimeException.class, model::startEggTimer);
      assertThrows(RuntimeException.class, model::resumeEggTimer);
      model.pauseEggTimer();
      assertThrows(RuntimeException.class, model::pauseEggTimer);

      // Stopping from the paused state is accepted; after stop, no further state change is.
      model.stopEggTimer();
      assertThrows(RuntimeException.class, model::stopEggTimer);
      assertThrows(RuntimeException.class, model::startEggTimer);
      assertThrows(RuntimeException.class, model::pauseEggTimer);
   }

   @Test
   void pauseAfterTheTimeIsUsedUpLeavesTimeOnARunningTimer() throws Exception {
      EggTimerModel model = new EggTimerModel(new Canvas(), 1);
      // The model starts on the event dispatch thread, which then stays busy for 1.5 s, so the
      // pause at 1.2 s on the test thread comes after the one second is used up.
      EventQueue.invokeLater(() -> {
         model.startEggTimer();
         try {
            Thread.sleep(1500);   // no tick runs the timer out meanwhile
         } catch (InterruptedException e) {
         }
      });
      Thread.sleep(1200);
      model.pauseEggTimer();
      // The pause still sees a running timer and reports less than the whole time used.
      assertTrue(model.isRunning() && model.getPercentUsed() < 1.0);
      model.stopEggTimer();
   }
}
