/*
 * Unchecked exception whose message starts with a fixed tag and the creating thread's name.
 */
package MDUtils;

public class MDException  extends java.lang.RuntimeException
{
	private final static String info = "[MD Exception] ";
	
	public MDException( String detailMsg)
	{
		super( info + Thread.currentThread().getName() + " \n" + detailMsg);
		
		fillInStackTrace();
	}
}
