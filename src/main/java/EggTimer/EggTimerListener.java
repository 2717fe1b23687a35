package EggTimer;

import java.util.EventListener;

/** Receives the events an egg timer posts: when the timer runs out, and
 * when its state changes.
 * See interface 'java.util.EventListener' to see how this thing works.
 * Basically, it exists to enforce that event listener methods are
 * defined correctly.
 */
public interface  EggTimerListener extends EventListener {
    /** timer runout event processor
     *
     * @param ev - the runout event being evaluated
     * 
     */
    public void eggTimerRunout( EggTimerRunoutEvent ev );

    /** overall egg timer event processor
     *
     * @param ev - the change event being evaluated
     * 
     */
    public void eggTimerChange( EggTimerChangeEvent ev );
} // end-interface EggTimerListener
