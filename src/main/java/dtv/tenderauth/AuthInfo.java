package dtv.tenderauth;

import dtv.i18n.IFormattable;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * An implementation of IAuthInfo that encapsulates information relating to an
 * authorization issue
 * 
 */
public class AuthInfo implements IAuthInfo {

    private static final Logger logger_ = LogManager.getLogger(AuthInfo.class);

    /**
     * All four fields are checked non-null in the constructor, so getters never return null.
     */
    private final String type_;
    private final IFormattable message_;
    private final IAuthInfoField[] infoFields_;
    private final IAuthInputField[] inputFields_;

    /**
     * Creates a <code>cid</code> re-entry event.
     * 
     * @param argMessage a string describing the message to the user
     * @param argInfoFields a read-only list of informational fields to be
     *        displayed at the discretion of the UI
     * @param argInputFields a list of fields to be edited by the user
     * @return An {@link IAuthInfo} that contains the  associated data.
     */
    public static IAuthInfo forCidEntry(IFormattable argMessage, IAuthInfoField[] argInfoFields, IAuthInputField[] argInputFields) {
        return new AuthInfo(AuthInfoType.CID_ENTRY, argMessage, argInfoFields, argInputFields);
    }

    /**
     * Creates an authorization-request event that will solicit manual auth
     * data.
     * 
     * @param argMessage a string describing the message to the user
     * @param argInfoFields a read-only list of informational fields to be
     *        displayed at the discretion of the UI
     * @param argInputFields a list of fields to be edited by the user
     * @return An {@link IAuthInfo} that contains the  associated data.
     */
    public static IAuthInfo forManual(IFormattable argMessage, IAuthInfoField[] argInfoFields, IAuthInputField[] argInputFields) {
        return new AuthInfo(AuthInfoType.MANUAL_AUTH, argMessage, argInfoFields, argInputFields);
    }
    
    /**
     * Creates a pre-auth event that will solicit manual auth
     * data.
     * 
     * @param argMessage a string describing the message to the user
     * @param argInfoFields a read-only list of informational fields to be
     *        displayed at the discretion of the UI
     * @param argInputFields a list of fields to be edited by the user
     * @return An {@link IAuthInfo} that contains the  associated data.
     */
    public static IAuthInfo forManualPreauth(IFormattable argMessage, IAuthInfoField[] argInfoFields, IAuthInputField[] argInputFields) {
        return new AuthInfo(AuthInfoType.PREAUTH_MANUAL, argMessage, argInfoFields, argInputFields);
    }

    /**
     * Creates an object that carries sufficient information to describe a state
     * in which user interaction is needed to continue.
     * 
     * @param argMessage a string describing the message to the user
     * @param argInfoFields a read-only list of informational fields to be
     *        displayed at the discretion of the UI
     * @param argInputFields a list of fields to be edited by the user
     * @return An {@link IAuthInfo} that contains the  associated data.
     */
    public static IAuthInfo make(String argType, IFormattable argMessage, IAuthInfoField[] argInfoFields, IAuthInputField[] argInputFields) {
        return new AuthInfo(argType, argMessage, argInfoFields, argInputFields);
    }

    /**
     * Creates an object that carries sufficient information to describe a state
     * in which user interaction is needed to continue. This constructor
     * assumes an event-type with no {@link IAuthInputField input fields}.
     * 
     * @param argType the unique type of event described by this object's fields
     * @param argMessage a string describing the message to the user
     * @param argInfoFields a read-only list of informational fields to be
     *        displayed at the discretion of the UI
     */
    public AuthInfo(String argType, IFormattable argMessage, IAuthInfoField[] argInfoFields) {
        // Supplies an empty input array so the non-null rule of the main constructor holds.
        this(argType, argMessage, argInfoFields, new IAuthInputField[0]);
    }

    /**
     * Creates an object that carries sufficient information to describe a state
     * in which user interaction is needed to continue. This constructor
     * assumes an event-type with no {@link IAuthInfoField info fields}.
     * 
     * @param argType the unique type of event described by this object's fields
     * @param argMessage a string describing the message to the user
     * @param argInputFields a list of fields to be edited by the user
     */
    public AuthInfo(String argType, IFormattable argMessage, IAuthInputField[] argInputFields) {
        // Supplies an empty info array so the non-null rule of the main constructor holds.
        this(argType, argMessage, new IAuthInfoField[0], argInputFields);
    }

    /**
     * Creates an object that carries sufficient information to describe a state
     * in which user interaction is needed to continue.
     * 
     * @param argType the unique type of event describe by this object's fields
     * @param argMessage a string describing the message to the user
     * @param argInfoFields a read-only list of informational fields to be
     *        displayed at the discretion of the UI
     * @param argInputFields a list of fields to be edited by the user
     */
    protected AuthInfo(String argType, IFormattable argMessage, IAuthInfoField[] argInfoFields, IAuthInputField[] argInputFields) {
        // Each argument is rejected when null so the getters can hand back these values without
        // checks.
        if (argType == null) {
            throw new NullPointerException("type cannot be null");
        }
        if (argMessage == null) {
            throw new NullPointerException("message cannot be null");
        }
        if (argInfoFields == null) {
            throw new NullPointerException("info fields cannot be null");
        }
        if (argInputFields == null) {
            throw new NullPointerException("input fields cannot be null");
        }
        type_ = argType;
        message_ = argMessage;
        infoFields_ = argInfoFields;
        inputFields_ = argInputFields;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInfo#getInfoFields()
     */
    @Override
    public IAuthInfoField[] getInfoFields() {
        return infoFields_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInfo#getInputFields()
     */
    @Override
    public IAuthInputField[] getInputFields() {
        return inputFields_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInfo#getInputFieldValue(java.lang.String, java.lang.Class)
     */
    @Override
    public <V> V getInputFieldValue(String argFieldKey, Class<V> argType) {
        try {
            // The first field whose key equals argFieldKey wins; later duplicates are never read.
            for(IAuthInputField element : inputFields_) {
                if(argFieldKey.equals(element.getFieldKey())) {
                    // A value of the wrong type raises ClassCastException, which is caught below
                    // and gives null.
                    return argType.cast(element.getValue());
                }
            }
            // A missing key only logs a warning and returns null, the same as a null value.
            logger_.warn(argFieldKey + " field not found");
        } catch (Throwable ex) {
            // A null argFieldKey or argType also ends here and returns null.
            logger_.error("CAUGHT EXCEPTION", ex);
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInfo#getMessage()
     */
    @Override
    public IFormattable getMessage() {
        return message_;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.tenderauth.IAuthInfo#getType()
     */
    @Override
    public String getType() {
        return type_;
    }

}
