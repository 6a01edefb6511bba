package iitb.cfilt.cpost.utils;

import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

/**
 * Class to print UTF-8 strings to the console
 * 
 */
public class UTFConsole {
	public static PrintStream out = null;

	static {
		try {
			// Autoflush is on; out stays null if the UTF8 charset is unsupported.
			out = new PrintStream(System.out, true, "UTF8");
		} catch(UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
	}
	
}
