package MDColor;

import java.awt.Color;

import javax.swing.JColorChooser;

/**
 * Static helpers for blending, picking, nudging, parsing and contrasting AWT colors.
 */
public class ColorUtils {

    final static double DEFAULT_WEIGHT = 0.5;

    /**
     * Equal blend of the two colors; see the weighted version.
     */
    public static Color average(Color color1, Color color2) {
        return average(color1, color2, DEFAULT_WEIGHT);
    }
    
    /**
     * Blends component by component, alpha included; weight goes to color1 and 1 - weight to
     * color2. With weight 0.25, a red of 1.0 against 0.0 gives 0.25.
     */
    public static Color average ( Color color1, Color color2, double weight ) {
        float [] c1 = null;
        float [] c2 = null;
        float retAlpha = 1f;

        // Only weights from 0 to 1 inclusive are accepted; anything else throws.
        if( weight > 1 || weight < 0) { throw new RuntimeException("weight out of range " + weight );  }
        // getComponents returns the color-space components followed by alpha, so the last slot is
        // alpha.
        c1 = color1.getComponents( c1 );
        c2 = color2.getComponents( c2 );
        assert( c1.length == c2.length);
        float  []newComponents = new float [ c1.length ];
        for( int c = 0; c < c1.length; c++ ) {
            float average = (float) ( ( ( weight * c1[c] ) + (( 1 - weight ) * c2 [ c ] )) );
            newComponents[c] = average;
            // The last component is the alpha value
            if( c == c1.length -1 ) {
                retAlpha = average;
            }
        }
        // The result takes the first three blended components as RGB, plus the blended alpha.
        return new Color ( newComponents[0], newComponents[1], newComponents[2], retAlpha );
    }
    
    public static Color chooseColor() {
        return chooseColor( Color.red );   

    }

    /**
     * Opens a modal chooser with no parent; Cancel or closing the dialog returns startingColor.
     */
    public static Color chooseColor(Color startingColor) {
        Color selectedColor = JColorChooser.showDialog(null, "Pick a color", startingColor);
        if ((selectedColor == null)){
            selectedColor = startingColor;
        }
        return selectedColor;
    }

    /**
     * This method moves a color towards gray.  Not necessarily drastically, just a bit, in the direction of gray.
     *
     * It does this by finding the darkest (lowest RGB value) and the lightest (highest RGB value) component
     * and lightening the darkest and darkening the lightest by 1 on the 0-255 scale.
     *
     * Sample usage -  ColorUtils.nudgeToGray( origAlpha10 );
     */
    public static Color nudgeToGray( Color origRGBa) {
        float [] nums = null;
        int maxi = 0, mini = 0;
        float origAlpha;

        // Assert we're in RGB colorspace (or something similar with 3 parameters to optimize.
        nums = origRGBa.getComponents(nums);
        assert( nums.length == 3 || nums.length == 4);
        if( nums.length == 4 ) {
            origAlpha = nums[3];
        } else {
            origAlpha = 0f;
        }

        // Index 0 seeds the max and min, and the loop only reaches 1 and 2, so alpha is never
        // picked. Strict comparisons keep the earliest index on ties; when all three match, the
        // color is already gray and comes back unchanged.
        for( int i = 1; i < 3; i++)  {
            // Find the greatest and the lowest components of the color
            if( nums[ maxi] < nums[i] ) {
                maxi = i;
            }
            if( nums[ mini] > nums[i] ) {
                mini = i;
            }
        }

        if( maxi == mini ) {
            return origRGBa;
        }

        // Move the highest number a notch down
        nums[ maxi ] = (float) ( nums[ maxi ] - ( 1. / 255. ) );
        // Clamp so a component already near 0 stays inside the 0-1 float range Color accepts.
        if (nums[ maxi ] < 0.0 ) {
            nums[maxi ] = 0;
        }

        // Move the lowest number a notch up
        nums[mini] = (float) (nums[mini] +  ( 1. / 255. ));
        // Same clamp at the top of the range.
        if (nums[mini ] > 1.0 ) {
            nums[mini ] = 1f;
        }

        // And return a new color based on these slight changes.
        return new Color( nums[0], nums[1], nums[2], origAlpha);
    }

    /**
     * Accepts "#RRGGBB" or bare hex, up to FFFFFF; the result is always opaque.
     */
    public static Color hexToColor(String hexDigits) {
        // indexOf gives -1 when there is no '#', so the +1 below starts the parse at 0.
        int poundPosition = hexDigits.indexOf("#");
        // Skip the '#' itself (or start at 0 when there is none)
        String sValue = hexDigits.substring(poundPosition + 1);

        int iValue;
        try {
            iValue = Integer.parseInt(sValue, 16);
            // parseInt accepts a leading '-', so "-1" parses; this check rejects it along with
            // values wider than 24 bits.
            if ((iValue < 0) || (iValue > Integer.parseInt("FFFFFF", 16))) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            // Parse and range failures both surface as one RuntimeException naming the bad text.
            RuntimeException re = new RuntimeException("bad value: " + sValue + " for hexToColor conversion");
            re.fillInStackTrace();
            throw re;
        }

        return new Color(iValue);
    }

    public static String toHexString(int i) {

        // No zero padding, and a negative int prints as its unsigned 32-bit form.
        return "#" + Integer.toHexString(i);
    }

    /** Return the hex representation of a Color in Java
     */
    public static String toHexString(Color c) {

        // getRGB puts alpha in the top byte, so opaque red gives "#ffff0000", eight digits, which
        // hexToColor rejects as out of range.
        return toHexString(c.getRGB());

    }
    
    /**
     * Mirrors the color in HSB: hue turns halfway round, saturation and brightness invert. Black
     * (h 0, s 0, b 0) becomes h 0.5, s 1, b 1, which is cyan. Alpha is dropped; the result is
     * opaque.
     */
    public static Color contrastingColor( Color orig ) {
        float [] HSB = new float[3];
        float [] RGB   = new float[3];
        float hue, saturation, brightness;

        RGB = orig.getRGBColorComponents( RGB );
        // Float components are scaled to 0-255 and truncated for RGBtoHSB.
        Color.RGBtoHSB( (int) (RGB[0] * 255), (int) (RGB[1] * 255), (int) (RGB[2] * 255), HSB );

        hue        = HSB[0];
        saturation = HSB[1];
        brightness = HSB[2];
        // Now compute the mirror image in HSB colorspace
         hue += .5; // mirror image on the hue component
         // drop hue back into a new value, > 0 but < 1.
         hue -= Math.floor( hue );
         // invert s and v: (make the stronger colors more like pastels, and vice-versa.)
        saturation = 1f - saturation;  // comment out for a purer contrasting color
        brightness = 1f - brightness;

        assert( (0 <= hue) && (0 <= saturation) && (0 <= brightness) );
        assert( (1 >= hue) && (1 >= saturation) &&  (1 >= brightness) );

        return Color.getHSBColor(hue, saturation, brightness); // Construct a Color from its complement
    }

    /**
     * Returns a Color that is a variant of blue. 
     */
    public static Color randomBlue() {
        // Red and green fall in 0-129, blue in 170-254.
        return new Color( (int)( 0 + 130*Math.random()), (int)( 0 + 130*Math.random() ),  170 + (int) ( 85*Math.random()));
    }

    
}
