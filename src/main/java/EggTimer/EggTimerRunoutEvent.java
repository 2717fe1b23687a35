package EggTimer;

/** EggTimer runout event object message class.  This is a basic
 * expired time message, and thus it doesn't carry any special data beyond
 * the original fact of its expiration.
 */
public class EggTimerRunoutEvent extends EggTimerEvent {

    /**
     * An Egg Timer raised an event.
     * This is the timer's internal 'expired'-type event, posted
     * once the timer has stopped running because its time is up.
     *
     * @param source the timer posting the event
     *
     * @see EggTimerEvent - this class is based upon this object
     */
    EggTimerRunoutEvent( Object source ){
        super (source, eggTimerRunoutEventID);
    } // end-constructor
    
} // end-Class EggTimerRunoutEvent
