package dtv.tenderauth;

import dtv.i18n.IFormattable;

/**
 * An implementation of IAuthInfoField that carries information related to
 * an authorization issue
 * 
 */
public class AuthInfoField implements IAuthInfoField {

    private final String fieldKey_;
    private final IFormattable label_;
    private final IFormattable data_;

    /**
     * Arguments are stored without null checks, so any getter may return null.
     */
    public AuthInfoField(String argFieldKey, IFormattable argLabel, IFormattable argData) {
        this.fieldKey_ = argFieldKey;
        this.label_ = argLabel;
        this.data_ = argData;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInfoField#getFieldKey()
     */
    @Override
    public String getFieldKey() {
        return fieldKey_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInfoField#getLabel()
     */
    @Override
    public IFormattable getLabel() {
        return label_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInfoField#getValue()
     */
    @Override
    public IFormattable getValue() {
        return data_;
    }

}
