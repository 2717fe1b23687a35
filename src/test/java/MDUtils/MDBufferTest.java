/*
 * Checks MDBuffer as a bounded first-in, first-out queue that blocks. It covers order across the
 * wrap-around, a get that waits for another thread's put, a put that waits for room, and what a
 * call does when the calling thread is already interrupted.
 */
package MDUtils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

class MDBufferTest {

   @Test
   void firstInFirstOutThroughTheWrapAround() {
      MDBuffer buffer = new MDBuffer(3);
      buffer.put(1);
      buffer.put(2);
      // After this get one item remains, so puts 3 and 4 fill the three slots without waiting.
      assertEquals(1, buffer.get());
      buffer.put(3);
      buffer.put(4);   // wraps to slot 0
      assertEquals(2, buffer.get());
      assertEquals(3, buffer.get());
      assertEquals(4, buffer.get());
   }

   @Test
   void getWaitsForAnotherThreadsPut() throws Exception {
      MDBuffer buffer = new MDBuffer(2);
      AtomicReference<Object> got = new AtomicReference<>();
      Thread consumer = new Thread(() -> got.set(buffer.get()));
      consumer.start();

      // The 200 ms pause gives the consumer time to start waiting; it must still be alive then.
      Thread.sleep(200);
      assertTrue(consumer.isAlive());
      buffer.put("late");
      consumer.join(5000);
      assertEquals("late", got.get());
   }

   @Test
   void putWaitsWhileTheBufferIsFull() throws Exception {
      MDBuffer buffer = new MDBuffer(1);
      buffer.put("first");
      Thread producer = new Thread(() -> buffer.put("second"));
      producer.start();

      Thread.sleep(200);
      assertTrue(producer.isAlive());
      // Taking the first item frees the only slot and lets the waiting producer finish.
      assertEquals("first", buffer.get());
      producer.join(5000);
      assertFalse(producer.isAlive());
      assertEquals("second", buffer.get());
   }

   @Test
   void anAlreadyInterruptedThreadStopsTheBufferInsteadOfOverrunningIt() {
      MDBuffer full = new MDBuffer(1);
      full.put("first");
      // With the interrupt flag set, the put into the full buffer neither waits nor overwrites,
      // and the get then gives null instead of "first".
      Thread.currentThread().interrupt();
      full.put("second");
      assertNull(full.get());

      MDBuffer empty = new MDBuffer(1);
      // A get on the empty buffer under an interrupt returns null at once, and the buffer keeps
      // giving null even after a later put.
      Thread.currentThread().interrupt();
      assertNull(empty.get());
      // Clears the flag so the put and get that follow run uninterrupted and no interrupt leaks
      // into later tests.
      Thread.interrupted();
      empty.put("dropped");
      assertNull(empty.get());
   }
}
