/*
 * Models one user-editable authorization field: a fixed key, label, formatter type and format
 * modifiers, plus a value that is set and read later. The two-argument constructor delegates with
 * nulls, which the full constructor replaces with the simple formatter type and an empty
 * Properties, so those two getters never return null.
 */
package dtv.tenderauth;

import dtv.i18n.FormatterType;
import dtv.i18n.IFormattable;

import java.util.Properties;

/**
 * An implementation of IAuthInputField that fulfills the contract to model
 * user-editable authorization fields.
 * 
 */
public class AuthInputField implements IAuthInputField {

    private final String fieldKey_;
    private final IFormattable label_;
    private final String formatterType_;
    private final Properties formatModifiers_;

    /**
     * This is the only mutable field; it starts null until setValue is called, and
     * AuthInfo.getInputFieldValue casts it to the requested type.
     */
    private Object value_;

    public AuthInputField(String argFieldKey, IFormattable argLabel) {
        this(argFieldKey, argLabel, null, null);
    }

    public AuthInputField(String argFieldKey, IFormattable argLabel, String argFormatterType, Properties argFormatModifiers) {
        this.fieldKey_ = argFieldKey;
        this.label_ = argLabel;

        // Default formatter type to 'simple' if it is not specified
        if(argFormatterType == null) {
            this.formatterType_ = FormatterType.SIMPLE.toString();
        } else {
            this.formatterType_ = argFormatterType;
        }

        if(argFormatModifiers == null) {
            formatModifiers_ = new Properties();
        } else {
            // Stored as given, not copied, so later changes by the caller show through
            // getFormatModifiers.
            formatModifiers_ = argFormatModifiers;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInputField#getFieldKey()
     */
    @Override
    public String getFieldKey() {
        return fieldKey_;
    }

    public Properties getFormatModifiers() {
        return formatModifiers_;
    }

    public String getFormatterType() {
        return formatterType_;
    }

    public IFormattable getLabel() {
        return label_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInputField#getValue()
     */
    @Override
    public Object getValue() {
        return value_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInputField#setValue(java.lang.Object)
     */
    @Override
    public void setValue(Object newValue) {
        this.value_ = newValue;
    }

}
