package MDColor;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.util.EventObject;

import javax.swing.event.AncestorEvent;
import javax.swing.text.JTextComponent;

/**
 * This class tests ColorPath to show a variety of color transitions.
 * <br>It tests whether ColorPath generates appropriate colours for each step.
 *
 */
public class PathTestFrame extends javax.swing.JFrame implements ColorPathListener {

    /** Submit this Color to ColorPath as the starting point for a color transition test.
     */
    private Color color1;
    /** Submit this Color to ColorPath as the ending point for a color transition test.
     */
    private Color color2;
    /**The number of transitions wanted.
     */
    private int stepCount = 7;
    /**The interval (in milliseconds) between transitions.
     */
    private int interval = 200;
    /**Default color initially selected if none chosen in the JColorChooser.
     */
    private static final Color defaultColorChoice = Color.cyan;
    private javax.swing.JTextField txtCount;
    private javax.swing.JPanel intervalPanel;
    private javax.swing.JLabel intervalLabel;
    private javax.swing.JButton btnColor2;
    private javax.swing.JButton btnColor1;
    private javax.swing.JButton btnGo;
    private javax.swing.JPanel chosenColorsPanel;
    private javax.swing.JPanel stepPanel;
    private javax.swing.JTextField txtInterval;
    private javax.swing.JColorChooser colorChoices;
    private javax.swing.JLabel stepLabel;

    /**
     * Main constructor
     */
    public PathTestFrame() {
        // color1 and color2 stay null until the frame is first shown.
        initComponents();
    }
    private void initComponents() {

        colorChoices = new javax.swing.JColorChooser();
        chosenColorsPanel = new javax.swing.JPanel();
        btnColor1 = new javax.swing.JButton();
        btnColor2 = new javax.swing.JButton();
        intervalPanel = new javax.swing.JPanel();
        intervalLabel = new javax.swing.JLabel();
        txtInterval = new javax.swing.JTextField();
        stepPanel = new javax.swing.JPanel();
        stepLabel = new javax.swing.JLabel();
        txtCount = new javax.swing.JTextField();
        btnGo = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.FlowLayout());

        setTitle("Setup for Color Testing");
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                frameFirstShown(evt);
            }
        });

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        // frameFirstShown reads this initial choice to seed both swatch buttons.
        colorChoices.setColor(defaultColorChoice);
        colorChoices.setOpaque(true);
        colorChoices.addAncestorListener(new javax.swing.event.AncestorListener() {

            public void ancestorAdded(AncestorEvent evt) {
            }

            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
                colorChoicesAncestorMoved(evt);
            }

            public void ancestorRemoved(AncestorEvent evt) {
            }
        });

        getContentPane().add(colorChoices);

        chosenColorsPanel.setBackground(new java.awt.Color(204, 153, 0));
        chosenColorsPanel.setPreferredSize(new java.awt.Dimension(410, 410));

        btnColor1.setBackground(new java.awt.Color(102, 102, 255));
        btnColor1.setForeground(ColorUtils.contrastingColor(btnColor1.getBackground()) );
        btnColor1.setText("Click to change starting color");
        btnColor1.setPreferredSize(new java.awt.Dimension(200, 200));
        btnColor1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnColor1ActionPerformed(evt);
            }
        });

        chosenColorsPanel.add(btnColor1);

        btnColor2.setBackground(new java.awt.Color(51, 255, 51));
        btnColor2.setText("Click to change ending color");
        btnColor2.setPreferredSize(new java.awt.Dimension(200, 200));
        btnColor2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnColor2ActionPerformed(evt);
            }
        });

        chosenColorsPanel.add(btnColor2);

        intervalPanel.setBackground(new java.awt.Color(0, 51, 51));
        intervalPanel.setForeground(new java.awt.Color(0, 0, 0));

        intervalLabel.setForeground(ColorUtils.contrastingColor(intervalPanel.getBackground()) );
        intervalLabel.setText("How much time between steps (milliseconds)?");
        intervalPanel.add(intervalLabel);

        txtInterval.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 18));
        // The leading spaces are harmless because Double.parseDouble trims whitespace.
        txtInterval.setText("   " + String.valueOf( interval ) );
        txtInterval.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtIntervalActionPerformed(evt);
            }
        });

        txtInterval.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIntervalFocusLost(evt);
            }
        });

        intervalPanel.add(txtInterval);

        chosenColorsPanel.add(intervalPanel);

        stepLabel.setText("How many steps?");
        stepPanel.add(stepLabel);

        txtCount.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 18));
        txtCount.setText("  " + String.valueOf( stepCount ));
        txtCount.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtCountActionPerformed(evt);
            }
        });

        txtCount.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCountFocusLost(evt);
            }
        });

        stepPanel.add(txtCount);

        chosenColorsPanel.add(stepPanel);

        btnGo.setText("GO");
        btnGo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGoActionPerformed(evt);
            }
        });

        chosenColorsPanel.add(btnGo);

        getContentPane().add(chosenColorsPanel);

        pack();
    }

    private void txtCountFocusLost(java.awt.event.FocusEvent evt) {
        validatetxtCountData();
    }

    private void txtIntervalFocusLost(java.awt.event.FocusEvent evt) {
        validatetxtIntervalData();
    }

    private void btnGoActionPerformed(java.awt.event.ActionEvent evt) {
        // Uses whatever color1, color2, stepCount and interval hold at click time; progress
        // arrives through colorPathEventHappened.
        ColorPath backgroundPath = new ColorPath( color1, color2, stepCount, interval );

        backgroundPath.addColorPathListener( this );
        return;
    }

    private void txtIntervalActionPerformed(java.awt.event.ActionEvent evt) {
        validatetxtIntervalData();
    }

    private void validatetxtIntervalData() {
        // The cast truncates, so "250.9" becomes 250.
        int tempI = (int) extractDouble(interval, txtInterval);

        // Only 1 to 4999 ms is accepted; other values keep the previous interval. Rewriting the
        // field shows the value actually in effect.
        if (tempI > 0 && tempI < 5000) {
            interval = tempI;
        }
        txtInterval.setText(String.valueOf(interval));

        repaint();
    }

    /**
     * Make sure we show whatever the initial color choice was in the JColorChooser.
     */
    private void frameFirstShown(java.awt.event.ComponentEvent evt) {
        // Make sure we show any initial color choices in the JColorChooser
        // (otherwise they'll be left blank if some different color is eventually chosen.
        Color initialColor = colorChoices.getColor();
        if (initialColor != null) {
            // The start is the chooser's color, and the end is that color halfway to white.
            // Default cyan (0,255,255) gives an end of (128,255,255).
            color2 = initialColor;
            color1 = initialColor;
        } else {
            color1 = color2 = defaultColorChoice;
        }
        color2 = ColorUtils.average(color1, Color.white);
        btnColor1.setBackground(color1);
        btnColor2.setBackground(color2);

        return;
    }

    private void colorChoicesAncestorMoved(javax.swing.event.AncestorEvent evt) {
    }

    private void txtCountActionPerformed(java.awt.event.ActionEvent evt) {
        validatetxtCountData();
    }

    private void validatetxtCountData() {
        int sCount = (int) extractDouble( stepCount, txtCount);
        // Zero is accepted; a negative count keeps the previous value.
        if( sCount >= 0) {
            stepCount = sCount;
        }
        txtCount.setText( String.valueOf( stepCount ) );
        repaint();

        return;
    }

    private void btnColor2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Takes whatever color is selected in the chooser when the button is pressed.
        color2 = colorChoices.getColor();
        if (color2 != null) {
            // Change the color of the button to match our preference.
            btnColor2.setBackground(color2);
            // Have the foreground message be the opposite of the color (so it can always be read)
            btnColor2.setForeground(ColorUtils.contrastingColor(color2));
        }
        return;
    }

    private void btnColor1ActionPerformed(java.awt.event.ActionEvent evt) {
        // Same as the ending-color button, for the start of the path.
        color1 = colorChoices.getColor();
        if (color1 != null) {
            btnColor1.setBackground(color1);
            btnColor1.setForeground(ColorUtils.contrastingColor(color1));
        }
        return;
    }

    /** Exit the Application */
    private void exitForm(WindowEvent evt) {
        // Closing the setup window ends the JVM.
        System.exit(0);
    }

    /**
     * Main entry point for the application.
     * @param args the command line arguments (unused)
     */
    public static void main(String args[]) {

        new PathTestFrame().show();

    }

    /**
     * Parses the whole field as a number. On failure it restores the previous value, returns focus
     * to the field, and returns the original.
     */
    private double extractDouble(double original, JTextComponent aTextbox) {
        try {
            return Double.parseDouble(aTextbox.getText());
        } catch (Exception e) {
            // Uh-oh - textbox did not contain number.
            // Reset it to previous value...
            aTextbox.setText(String.valueOf(original));
            // Position the cursor there.
            (aTextbox).requestFocus();
        }
        return original;
    }

    /**
     * @param evt is a generic event object whose source is the ColorPath that fired it.
     *
     * THIS METHOD IS CALLED FROM THE COLORPATH CLASS which has a reference to the
     * ColorPathListener interface.  So we'll assume the event's source is a ColorPath
     * and cast it back to that type.
     */
    public void colorPathEventHappened(EventObject evt) {
            // Any event source other than a ColorPath throws ClassCastException here.
            ColorPath thePath = (ColorPath) evt.getSource();
            // Each event uses up one step: the panel and chooser show the next color. Once the
            // path is exhausted, the last color stays, the chooser is shown, and the frame is
            // re-laid out.
            if (thePath.hasNext()) {
                Color currColor = (Color) thePath.next();
                chosenColorsPanel.setBackground( currColor );
                colorChoices.setColor( currColor );
            } else {
                chosenColorsPanel.setBackground( thePath.getLast() );
                colorChoices.setVisible( true );
                pack();
            }
            return;
    }

}
