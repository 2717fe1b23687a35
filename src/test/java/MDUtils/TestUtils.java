package MDUtils;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.function.Executable;

/**
 * Waiting, finding and capturing helpers for the tests that drive Swing windows and programs.
 */
public class TestUtils {

   /** Lets every event already posted reach its component. */
   public static void flushEvents() throws Exception {
      SwingUtilities.invokeAndWait(() -> { });
   }

   /** Polls until the condition holds, failing after ten seconds. */
   public static void waitFor(BooleanSupplier condition, String what) throws Exception {
      long deadline = System.currentTimeMillis() + 10000;
      while (!condition.getAsBoolean()) {
         if (System.currentTimeMillis() > deadline) {
            fail("timed out waiting for " + what);
         }
         Thread.sleep(20);
      }
      flushEvents();
   }

   /** The first showing window that passes the test, once one appears. */
   public static Window waitForWindow(Predicate<Window> test) throws Exception {
      Window[] found = new Window[1];
      waitFor(() -> {
         for (Window w : Window.getWindows()) {
            if (w.isShowing() && test.test(w)) {
               found[0] = w;
               return true;
            }
         }
         return false;
      }, "a window");
      return found[0];
   }

   /** The first component of that kind under root that passes the test, or null. */
   public static <T extends Component> T find(Container root, Class<T> kind, Predicate<T> test) {
      for (Component c : root.getComponents()) {
         if (kind.isInstance(c) && test.test(kind.cast(c))) {
            return kind.cast(c);
         }
         if (c instanceof Container) {
            T inner = find((Container) c, kind, test);
            if (inner != null) {
               return inner;
            }
         }
      }
      return null;
   }

   /** What the program prints on System.out while it runs. */
   public static String printedBy(Executable program) throws Throwable {
      PrintStream console = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      System.setOut(new PrintStream(printed, true));
      try {
         program.execute();
      } finally {
         System.setOut(console);
      }
      return printed.toString();
   }
}
