package EggTimer;

import java.awt.AWTEvent;

/**
 * Abstract parent class for all Egg Timer events.
 * This class is based on java.awt.AWTEvent as a 'non-standard'
 * (i.e. user  defined) event.
 *
 * <br>
 * <br>This class makes use of Egg Timer event id's
 * <br>Sun does the same thing with its internal events.
 * <br>Presently, there are three such event ids:
 * <br> eggTimerEventID, eggTimerRunoutEventID and eggTimerChangeEventID
 *
 * @see java.awt.AWTEvent   - the parent class you need to look at
 */
public abstract class EggTimerEvent extends AWTEvent {
    static final int eggTimerEventID = 2665; // special event occurs in our time
    static final int eggTimerRunoutEventID = 2666; // timer has expired
    static final int eggTimerChangeEventID = 2667; // timer has changes in some way

    private int actualID = eggTimerEventID; // permit higher-level class
    // to determine the specific event fired off by this msg

    /**
     * Construct an egg timer event with an id parameter as well
     * as the originating object.  Verify that the id is correct.
     *
     * @param source the thing that real generated the event

     * @param ID the id of this event - one of the egg timer event ids
     */
    EggTimerEvent( Object source, int ID ){
        super( source, ID );
        // this is a test to make sure the id is correct for the timer.
        if( (ID != eggTimerEventID) &&
            (ID != eggTimerRunoutEventID ) &&
            ( ID != eggTimerChangeEventID ) ) {
            throw new IllegalArgumentException(
                "Egg Event ID is invalid: " + ID
            );
        }
        actualID = ID;
    } // end
    
    public String toString( ){
        return "Egg Timer Event (id=" + this.getID() + " from object: " +
            this.getSource();
    } // end-overriden in-class toString()
        

} // end-abstract-Class EggTimerEvent
