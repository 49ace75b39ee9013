// Stand-in for the host point-of-sale framework's FileUtils, for this project: opens files for reading.
package dtv.util;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class FileUtils {

    /**
     * Opens the named file for reading.
     * @param argFileName the file's path
     * @return a reader of the file
     * @throws IOException when the file cannot be opened
     */
    public static Reader getFileReader(String argFileName) throws IOException {
        return getFileReader(new File(argFileName));
    }

    /**
     * Opens the file for reading.
     * @param argFile the file
     * @return a reader of the file
     * @throws IOException when the file cannot be opened
     */
    public static Reader getFileReader(File argFile) throws IOException {
        return new FileReader(argFile);
    }
}
