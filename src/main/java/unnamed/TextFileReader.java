/*
 * Reads a whole text file into one String using the platform's default charset. A directory or any
 * read error is logged, and the text gathered so far, possibly empty, is returned.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class TextFileReader {
    public static String readTextFile(final String path) {
        String content = "";
        final File file = new File(path);
        // A directory path is rejected here with an error log and yields "".
        if (file.isDirectory()) {
            LogUtil.error("TestFile", "The File doesn't not exist.");
        }
        else {
            try {
                final InputStream in = new FileInputStream(file);
                if (in != null) {
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                    while (true) {
                        final String line = bufferedReader.readLine();
                        if (line == null) {
                            break;
                        }
                        // Every line, the last included, gets a trailing "\n", so a file holding
                        // "a", a newline and "b" comes back as "a\nb\n".
                        content += line + "\n";
                    }
                    in.close();
                }
            }
            catch (FileNotFoundException ex) {
                LogUtil.error("TestFile", "The File doesn't not exist.");
            }
            catch (IOException ex2) {
                // An I/O error part way through returns the lines already read.
                LogUtil.error("TestFile", ex2.getMessage());
            }
        }
        return content;
    }
}
