package iitb.cfilt.cpost;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

/**
 * Holds the "key=value" settings of the configuration file read last. Every rule reader takes the
 * names of its files from here.
 */
public class ConfigReader {
	private static Properties properties = new Properties();

	/**
	 * Reads the UTF-8 file, replacing the settings read before. A file that cannot be read is
	 * reported and leaves no settings.
	 */
	public static void read(String file) {
		// A new Properties replaces the old one before loading, so keys of an earlier file never
		// survive a later read, even one that fails.
		properties = new Properties();
		try {
			Reader reader = new InputStreamReader(new FileInputStream(file), "UTF8");
			// Loading through a Reader decodes the file as UTF-8, not as the ISO-8859-1 that
			// load(InputStream) assumes.
			properties.load(reader);
			reader.close();
		} catch(IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the value of the key, or null when it is not set.
	 */
	public static String get(String key) {
		return properties.getProperty(key);
	}
}
