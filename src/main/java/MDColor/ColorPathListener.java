package MDColor;

import java.util.EventListener;
import java.util.EventObject;

//-----------------------------------------------------------------------
//
//    Listener interface for objects that use the  ColorPath  class, which
//iterate  along  color  steps  in  a  pathway.
//
//    Listeners of this interface will be notified by objects of class
//ColorPath as the  ColorPath 'traverses' its path.
//
//-----------------------------------------------------------------------


public interface ColorPathListener extends EventListener {

	/**
	 * Called on the event dispatch thread, once per timer interval and once more when the path
	 * ends; the event's source is the ColorPath.
	 */
	void colorPathEventHappened( EventObject event );

}
