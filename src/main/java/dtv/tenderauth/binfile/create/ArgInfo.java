package dtv.tenderauth.binfile.create;

/**
 * Reads one command-line value, joining split arguments when the value starts with a double quote;
 * next_ is the index of the last argument consumed.
 */
public class ArgInfo {

    public static ArgInfo make(String[] argV, int argIndex) {
        int index = argIndex;
        if (index > argV.length) {
            return new ArgInfo(null, index);
        }
        String arg = argV[index];
        if (!arg.startsWith("\"")) {
            return new ArgInfo(arg, index);
        }

        // join following arguments until the closing quote is reached
        while (!arg.endsWith("\"") && index + 1 < argV.length) {
            arg += " " + argV[++index];
        }
        // The surrounding quotes are stripped; joined pieces keep one space between them.
        return new ArgInfo(arg.substring(1, arg.length() - 1), index);
    }

    final String arg_;
    final int next_;

    ArgInfo(String arg, int next) {
        arg_ = arg;
        next_ = next;
    }

    public String getArg() {
        return arg_;
    }

    public int getNext() {
        return next_;
    }
}
