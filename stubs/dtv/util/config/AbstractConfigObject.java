// Stand-in for the host point-of-sale framework's config object base, for this project: holds the source file and
// line that every configured value carries.
package dtv.util.config;

import java.io.Serializable;

public abstract class AbstractConfigObject implements IConfigObject, Serializable {

    private static final long serialVersionUID = 1L;

    private String sourceUrl_;
    private int sourceLineNumber_;

    @Override
    public void setSourceInfo(String argSourceUrl, int argSourceLineNumber) {
        sourceUrl_ = argSourceUrl;
        sourceLineNumber_ = argSourceLineNumber;
    }

    public String getSourceUrl() {
        return sourceUrl_;
    }

    public int getSourceLineNumber() {
        return sourceLineNumber_;
    }

    @Override
    public String getSourceDescription() {
        return (sourceUrl_ == null) ? "(unknown)" : sourceUrl_ + ":" + sourceLineNumber_;
    }
}
