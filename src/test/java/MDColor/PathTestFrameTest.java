/*
 * Drives PathTestFrame through its text fields and GO button. It checks that text which is not a
 * number leaves the previous value in place, and that GO ends with the panel showing the ending
 * colour. Components are found by type and text, then edited on the event thread.
 */
package MDColor;

import static MDUtils.TestUtils.find;
import static MDUtils.TestUtils.waitFor;
import static MDUtils.TestUtils.waitForWindow;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * PathTestFrame as its main shows it. Its close handler exits, so it is disposed instead.
 */
class PathTestFrameTest {

   /** The text field that sits beside the label with this text. */
   private static JTextField fieldBeside(Container frame, String label) {
      // Finds the label first, then the first text field inside that label's parent container.
      return find(find(frame, JLabel.class, l -> label.equals(l.getText())).getParent(), JTextField.class, f -> true);
   }

   private static void enter(JTextField field, String text) throws Exception {
      // setText and postActionEvent run together on the event thread, as typing and pressing Enter
      // would. invokeAndWait returns only after the field's action listeners have run.
      SwingUtilities.invokeAndWait(() -> {
         field.setText(text);
         field.postActionEvent();
      });
   }

   @Test
   void goRunsThePanelToTheEndingColorAndBadNumbersKeepThePreviousValue() throws Exception {
      PathTestFrame.main(new String[0]);
      PathTestFrame frame = (PathTestFrame) waitForWindow(w -> w instanceof PathTestFrame);
      try {
         JButton ending = find(frame, JButton.class, b -> b.getText().startsWith("Click to change ending"));
         Color unshown = new Color(51, 255, 51);
         // The ending button's background changes from this colour once the frame has shown; the
         // colour it has then is what GO must reach.
         waitFor(() -> !unshown.equals(ending.getBackground()), "the frame's first showing");
         Color endingColor = ending.getBackground();

         JTextField steps = fieldBeside(frame, "How many steps?");
         JTextField interval = fieldBeside(frame, "How much time between steps (milliseconds)?");
         // Each field gets a valid number first, then text that is not a number; the field must go
         // back to the number.
         enter(steps, "3");
         enter(steps, "three");
         enter(interval, "20");
         enter(interval, "soon");
         assertEquals("3", steps.getText());
         assertEquals("20", interval.getText());

         JButton go = find(frame, JButton.class, b -> "GO".equals(b.getText()));
         SwingUtilities.invokeAndWait(go::doClick);
         // The GO button's parent panel is the one whose background must end on the ending colour.
         waitFor(() -> endingColor.equals(go.getParent().getBackground()), "the ending colour");
      } finally {
         frame.dispose();
      }
   }
}
