/*
 * Runs real EggTimer_2 windows with recording listeners. It checks the events they send, how pause
 * and resume hold and release the elapsed time, that stop hides the window, and the limits of
 * moveBy. Every timer made through timer() is recorded, so the after-each step can stop any still
 * running, drain the event queue and dispose every window. Events may reach a listener off the
 * test thread, so the recorder keeps a synchronized list and the tests flush pending events before
 * reading it.
 */
package EggTimer;

import static MDUtils.TestUtils.flushEvents;
import static MDUtils.TestUtils.waitFor;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * EggTimer_2 as EggTester uses it: timers, their listeners and their windows.
 */
class EggTimer_2Test {

   /**
    * Every timer built by timer(), kept so disposeTimers can clean it up.
    */
   private final List<EggTimer_2> timers = new ArrayList<>();

   /** Records every event it hears, change and runout alike. */
   static class Recorder implements EggTimerListener {
      /**
       * Synchronized because listener calls and the test's reads can happen on different threads.
       */
      final List<EggTimerEvent> events = Collections.synchronizedList(new ArrayList<>());
      public void eggTimerRunout(EggTimerRunoutEvent ev) { events.add(ev); }
      public void eggTimerChange(EggTimerChangeEvent ev) { events.add(ev); }

      long count(Class<?> kind) {
         // A synchronized list does not lock its own stream, so count holds the list's monitor
         // while it iterates.
         synchronized (events) {
            return events.stream().filter(kind::isInstance).count();
         }
      }
   }

   private EggTimer_2 timer(double seconds) {
      EggTimer_2 et = new EggTimer_2(seconds);
      timers.add(et);
      return et;
   }

   static void waitUntilRunOut(EggTimer_2 et) throws Exception {
      // Runout is recognised by isRunning turning false.
      waitFor(() -> !et.isRunning(), "the runout of " + et);
   }

   @AfterEach
   void disposeTimers() throws Exception {
      for (EggTimer_2 et : timers) {
         // Timers the test never started, or already stopped itself, are skipped so stop is only
         // called on a live timer.
         if (et.isStarted() && !et.isStopped()) {
            et.stopEggTimer();
         }
      }
      // Lets the events queued by those stops be handled before the windows are disposed.
      flushEvents();
      timers.forEach(EggTimer_2::dispose);
   }

   @Test
   void shortTimerSendsChangesThenOneRunoutFromItself() throws Exception {
      EggTimer_2 et = timer(0.3);
      Recorder listener = new Recorder();
      et.addEggTimerListener(listener);
      et.startEggTimer();

      waitUntilRunOut(et);
      // The extra wait and flush give a second runout the chance to arrive, so a count of exactly
      // one shows the runout is sent only once.
      Thread.sleep(300);   // ticks go on after the runout
      flushEvents();

      assertTrue(listener.count(EggTimerChangeEvent.class) > 1);
      assertEquals(1, listener.count(EggTimerRunoutEvent.class));
      // The first event heard is a change, and every event names this timer as its source.
      assertTrue(listener.events.get(0) instanceof EggTimerChangeEvent);
      listener.events.forEach(ev -> assertSame(et, ev.getSource()));
      assertFalse(et.isRunning());
      // After runout the whole time counts as used, exactly 1.0.
      assertEquals(1.0, et.getPercentUsed());
   }

   @Test
   void listenersBelongToTheirOwnTimer() throws Exception {
      EggTimer_2 a = timer(0.8);
      EggTimer_2 b = timer(0.2);
      Recorder la = new Recorder();
      a.addEggTimerListener(la);
      a.startEggTimer();
      b.startEggTimer();

      // b runs out and is stopped while a still runs, so an event from b reaching a's listener
      // would show up in la.
      waitUntilRunOut(b);
      b.stopEggTimer();
      flushEvents();
      waitUntilRunOut(a);

      la.events.forEach(ev -> assertSame(a, ev.getSource()));
      assertEquals(1, la.count(EggTimerRunoutEvent.class));
   }

   @Test
   void pauseHoldsTheElapsedTimeUntilResumeAndStopHidesTheWindow() throws Exception {
      EggTimer_2 et = timer(5);
      et.startEggTimer();
      Thread.sleep(300);
      et.pauseEggTimer();
      flushEvents();
      // Elapsed time is read after the flush, so any tick queued before the pause is already
      // handled; it must then stay unchanged for 400 ms.
      double atPause = et.getElapsedTime();
      Thread.sleep(400);
      flushEvents();
      assertEquals(atPause, et.getElapsedTime());
      // A paused timer still counts as running.
      assertTrue(et.isPaused() && et.isRunning());

      et.resumeEggTimer();
      Thread.sleep(400);
      flushEvents();
      assertTrue(et.getElapsedTime() > atPause);

      // The window is visible while the timer runs and hidden once the stop's events are flushed.
      assertTrue(et.isVisible());
      et.stopEggTimer();
      flushEvents();
      assertFalse(et.isVisible());
      assertTrue(et.isStopped());
   }

   @Test
   void moveByKeepsTheCornerOnScreen() throws Exception {
      EggTimer_2 et = timer(5);
      int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
      Point start = et.getLocationOnScreen();

      // Each move would put the window's corner just off the screen, one pixel past the right,
      // left or top edge; for example, from x 200 on a 1920-wide screen a move of 1720 lands at x
      // 1920. moveBy returns false for each and leaves the location unchanged.
      assertFalse(et.moveBy(screenWidth - start.x, 0));
      assertFalse(et.moveBy(-start.x - 1, 0));
      assertFalse(et.moveBy(0, -start.y - 1));
      assertEquals(start, et.getLocationOnScreen());

      // A small move up and to the left is accepted and shifts the location by exactly that
      // amount.
      assertTrue(et.moveBy(-5, -7));
      assertEquals(new Point(start.x - 5, start.y - 7), et.getLocationOnScreen());
   }
}
