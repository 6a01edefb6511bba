package iitb.cfilt.cpost;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes UTF-8 text to a file. Every write is flushed at once, so the text is in the file even
 * when the writer is never closed.
 */
public class UTFWriter implements Closeable {
	private Writer writer;

	public UTFWriter(File file) throws IOException {
		// FileOutputStream truncates an existing file; nothing is appended.
		writer = new OutputStreamWriter(new FileOutputStream(file), "UTF8");
	}

	public void writeUTF(String text) throws IOException {
		writer.write(text);
		// Flushing after each write keeps the file current without close, at one stream write per
		// call.
		writer.flush();
	}

	public void close() throws IOException {
		writer.close();
	}
}
