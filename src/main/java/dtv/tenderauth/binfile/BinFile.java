/*
 * Loads a binfile of bin prefixes and ranges into a sorted map and answers which entry, if any,
 * covers an account number. Files are read character by character, one entry per line; blank lines
 * and lines starting with '#' are skipped. A new prefix entry can be folded into the nearest lower
 * existing entry instead of being stored. Lookups by file name are cached for the life of the
 * class, and the reader for a name is searched in the external config directory, then the file
 * system, then the classpath. If no source is found, the result is an instance with no entries,
 * and every lookup on it returns null.
 */
package dtv.tenderauth.binfile;

import dtv.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A binfile is a list of ranges or binprefixes and the number lengths associated with the range or
 * prefix.
 */
public class BinFile {

    private static final Logger logger_ = LogManager.getLogger(BinFile.class);

    /**
     * Directory searched first by getReader; changing it affects only names not yet cached,
     * because instances already in binFileMap_ are reused.
     */
    private static String _externalConfigPath;

    /**
     * Cache keyed by the exact file-name string, so two different spellings of the same path load
     * separate instances.
     */
    private static final Map<String, BinFile> binFileMap_ = new HashMap<>();

    /**
     * Loads the given file fresh on every call; unlike the name-based variant, the result is never
     * cached.
     */
    public static BinFile get(File argFile) throws IOException {
        return new BinFile(argFile);
    }

    /**
     * Returns the cached instance for the name, or builds and caches one; an instance built with
     * no source is cached too, so a file added later is not picked up.
     */
    public static BinFile get(String argFileName) throws IOException {
        BinFile bf = binFileMap_.get(argFileName);
        if (bf == null) {
            bf = new BinFile(argFileName);
            binFileMap_.put(argFileName, bf);
        }
        return bf;
    }

    public static void setExternalConfigPath(String argExternalConfigPath) {
        _externalConfigPath = argExternalConfigPath;
    }

    private static Reader getBinFileReader(File argFile) {
        String filePath = argFile.getAbsolutePath();
        try {
            if (argFile.exists()) {
                logger_.info("Loading binfile at " + filePath);
                return FileUtils.getFileReader(filePath);
            }
            logger_.info("No binfile found at " + filePath);
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION while loading binfile from " + filePath, ex);
        }
        return null;
    }

    private static Reader getBinFileReaderClasspath(String argPath) {
        try {
            URL url = Thread.currentThread().getContextClassLoader().getResource(argPath);
            if (url == null) {
                logger_.info("No binfile found on classpath at " + argPath);
                return null;
            }
            logger_.info("Loading binfile from classpath: " + url);
            return new InputStreamReader(url.openStream());
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION while loading binfile from classpath " + argPath, ex);
        }
        return null;
    }

    /**
     * Returns the first reader found, in this order: the external config directory, the name as a
     * plain path, then a classpath resource. It returns null only when all three fail.
     */
    private static Reader getReader(String argFileName) {
        Reader r;
        if (_externalConfigPath != null) {
            r = getBinFileReader(new File(_externalConfigPath, argFileName));
            if (r != null) {
                return r;
            }
        }
        r = getBinFileReader(new File(argFileName));
        if (r != null) {
            return r;
        }
        return getBinFileReaderClasspath(argFileName);
    }

    private final boolean isDebugEnabled_;

    /**
     * Entries keyed by prefix or range start; the sorted order lets both merging and lookup find
     * the nearest key at or below a given value.
     */
    private final SortedMap<String, BinFileEntry> map_ = new TreeMap<>();

    /**
     * Construct an instance backed by the given file name
     * @param argFile the File that backs the instance.
     * @throws IOException re-thrown IOException from the IO system
     */
    protected BinFile(File argFile) throws IOException {
        this(FileUtils.getFileReader(argFile));
    }

    /**
     * construct an instance backed by an instance of Reader
     * @param argReader the source
     * @throws IOException rethrown IOException from the IO system
     */
    protected BinFile(Reader argReader) throws IOException {
        // Debug state is read once here, so a later change of log level does not change the
        // per-line skip and processing logging for this instance.
        isDebugEnabled_ = logger_.isDebugEnabled();
        try {
            int c = -1;
            StringWriter sw = new StringWriter();
            if (argReader != null) {
                // Each '\n' ends a line, and '\r' is dropped so files with CRLF line endings parse
                // the same as files with LF.
                while ((c = argReader.read()) != -1) {
                    switch (c) {
                    case '\n':
                        processLine(sw);
                        sw.getBuffer().setLength(0);
                        break;
                    case '\r':
                        break;
                    default:
                        sw.write(c);
                        break;
                    }
                }
            }
            // Handles a last line with no trailing newline; when the reader is null or the text
            // ends with a newline, the buffer is empty and is skipped.
            processLine(sw);
        } finally {
            // The reader is closed even if parsing throws; closing quietly ignores a null reader.
            IOUtils.closeQuietly(argReader);
        }
    }

    /**
     * Construct an instance backed by the given file name
     * @param argFileName the String naming the file that backs the instance.
     * @throws IOException re-thrown IOException from the IO system
     */
    protected BinFile(String argFileName) throws IOException {
        this(getReader(argFileName));
    }

    /**
     * Walks the keys at or below the account number from the largest down and returns the first
     * entry that matches it. For example, with keys "4", "45" and "4512" and an account starting
     * "4532", "4512" fails the prefix test and "45" is tried next. If "45" also fails, for
     * instance on length, "4" is tried. An empty map gives null.
     */
    public BinFileEntry getEntry(String argAccountNumber) {
        SortedMap<String, BinFileEntry> head = map_.headMap(argAccountNumber + "\0");
        while (!head.isEmpty()) {
            BinFileEntry lastHead = head.get(head.lastKey());
            if (lastHead.matches(argAccountNumber)) {
                return lastHead;
            }
            // Drops the key just tested so the next pass looks at the next lower one.
            head = head.headMap(head.lastKey());
        }
        return null;
    }

    private void processLine(StringWriter argStringWriter) {
        StringBuffer contents = argStringWriter.getBuffer();
        // Empty lines and comment lines are only logged, never parsed.
        if ((contents.length() == 0) || (contents.charAt(0) == '#')) {
            if (isDebugEnabled_) {
                logger_.debug("skipping " + contents);
            }
        } else {
            if (isDebugEnabled_) {
                logger_.debug("processing " + contents);
            }
            try {
                BinFileEntry newEntry = BinFileEntry.make(contents);
                String newKey = newEntry.getMapKey();
                // Finds the greatest existing key at or below the new key and lets that entry
                // absorb the new one if it can. For example, an existing line "004" stores key "4"
                // with any length allowed. A later line "164111" then has key "4111", finds "4"
                // and merges into it, so no separate "4111" entry is stored.
                SortedMap<String, BinFileEntry> head = map_.headMap(newKey + "\0");
                boolean merge = false;
                if (!head.isEmpty()) {
                    String oldKey = head.lastKey();
                    BinFileEntry existing = head.get(oldKey);
                    if (existing.isMergable(newEntry)) {
                        merge = true;
                        if (logger_.isDebugEnabled()) {
                            logger_.debug("merging " + newEntry + " into " + existing);
                        }
                        existing.merge(newEntry);
                        if (logger_.isDebugEnabled()) {
                            logger_.debug("...merge result=" + existing);
                        }
                    }
                }
                if (!merge) {
                    map_.put(newKey, newEntry);
                }
            } catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION", ex);
            }
            contents.setLength(0);
        }
    }
}
