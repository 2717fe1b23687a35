/*
 * Drives the file prompt from a second thread and answers the chooser it shows. It checks that
 * approving returns the file's absolute path and that cancelling yields an IOException.
 */
package MDUtils;

import static MDUtils.TestUtils.find;
import static MDUtils.TestUtils.waitForWindow;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dialog;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MStreamUtilsTest {

   /** Asks the user for a file in dir and answers in the chooser; returns the path or the exception. */
   private static Object askAndAnswer(Path dir, Consumer<JFileChooser> answer) throws Exception {
      AtomicReference<Object> outcome = new AtomicReference<>();
      // The prompt call runs off the test thread, so that thread stays free to find and answer the
      // dialog. An IOException is stored as the outcome so that callers can check its type.
      Thread asker = new Thread(() -> {
         try {
            outcome.set(MStreamUtils.getFilePathFromUser(dir.toString()));
         } catch (IOException e) {
            outcome.set(e);
         }
      });
      asker.start();

      Dialog dialog = (Dialog) waitForWindow(w -> w instanceof Dialog
            && "Choose a text file".equals(((Dialog) w).getTitle()));
      JFileChooser chooser = find(dialog, JFileChooser.class, c -> true);
      // The answer is given on the event thread. The join waits at most ten seconds, after which
      // the outcome may still be null and the caller's assertion fails.
      SwingUtilities.invokeAndWait(() -> answer.accept(chooser));
      asker.join(10000);
      return outcome.get();
   }

   @Test
   void approvingAFileGivesItsAbsolutePath(@TempDir Path dir) throws Exception {
      File notes = Files.createFile(dir.resolve("notes.txt")).toFile();

      Object path = askAndAnswer(dir, chooser -> {
         chooser.setSelectedFile(notes);
         chooser.approveSelection();
      });

      assertEquals(notes.getAbsolutePath(), path);
   }

   @Test
   void cancellingThrowsIOException(@TempDir Path dir) throws Exception {
      assertInstanceOf(IOException.class, askAndAnswer(dir, JFileChooser::cancelSelection));
   }
}
