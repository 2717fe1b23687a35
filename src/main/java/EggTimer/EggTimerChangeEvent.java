package EggTimer;

/** EggTimer Change event object message class.  This event indicates that
  * the state of the timer has changed in some way (e.g. started, stopped)
  * - but the timer has not yet expired.
  */
public class EggTimerChangeEvent extends EggTimerEvent {

    /**
     * An Egg Timer raised an event of a generic nature,
     * posted whenever the timer's state or elapsed time changes.
     *
     * @param source the timer posting the event
     *
     * @see EggTimerEvent - this class is based upon this object
     */
    EggTimerChangeEvent( Object source ){
        super (source, eggTimerChangeEventID);
    }

} // end-Class EggTimerChangeEvent
