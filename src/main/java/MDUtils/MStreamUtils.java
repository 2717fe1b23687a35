package MDUtils;

import java.io.IOException;

import javax.swing.JFileChooser;

    /** Helpers for letting the user pick a file. */
    public final class MStreamUtils {
    	
    	private MStreamUtils () { }
    	
    public static String getFilePathFromUser() throws IOException {
    	final String startingDir = "";
    	return getFilePathFromUser(startingDir);
    }
    
    /**
     *  @param startingDir  directory to start looking for a file in */
     	public static String getFilePathFromUser(String startingDir) throws IOException {
    		JFileChooser chooser = new JFileChooser(startingDir);
    		// Any result other than approval, such as cancel, closing the dialog or an error, ends
    		// in an IOException rather than a null path.
    		final int resultOfShow = chooser.showDialog(null, "Choose a text file");
    		if (resultOfShow == JFileChooser.APPROVE_OPTION) {
    			return  chooser.getSelectedFile().getAbsolutePath();
    		}
    		throw new IOException ("User canceled the file selection procedure");    		
    	}


    
    } // MStreamUtils
