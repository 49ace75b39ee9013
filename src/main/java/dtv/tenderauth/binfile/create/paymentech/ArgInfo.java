package dtv.tenderauth.binfile.create.paymentech;

/**
 * Same quote-joining as the other ArgInfo: next_ is the last argument index consumed, and the
 * quotes are stripped.
 */
class ArgInfo {

    static ArgInfo make(String[] argV, int argIndex) {
        if (argIndex > argV.length) {
            return new ArgInfo(null, argIndex);
        }
        String arg = argV[argIndex];
        if (!arg.startsWith("\"")) {
            return new ArgInfo(arg, argIndex);
        }

        // join following arguments until the closing quote is reached
        int index = argIndex;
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
}
