package dtv.tenderauth;

import dtv.util.config.IConfigObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Describes the valid built-in types of actions that UI should take when an
 * authorization request is declined.
 * 
 */
public enum AuthFailedActionType implements AuthFailedActionTypeConstants {

    /** authorization is canceled */
    CANCEL(CANCEL_INT),
    /** manual authorization must be submitted */
    MANUAL_AUTH(MANUAL_AUTH_INT),
    /** <code>cid</code> values must be submitted before authorization proceeds */
    MORE_INFO_REQUIRED(MORE_INFO_REQUIRED_INT),
    /** authorization can be retried, possibly with new data */
    RETRY(RETRY_INT),
    /** authorization is retried automatically as an offline processing */
    AUTO_REPROCESS_OFFLINE(AUTO_REPROCESS_OFFLINE_INT),
    /** the next authorization host should be attempted automatically */
    AUTO_NEXT_HOST(AUTO_NEXT_HOST_INT),
    /** authorization is ignored and the sales transaction continues */
    CONTINUE(CONTINUE_INT),
    /** authorization is retried via poll later */
    AUTO_REPOLL(AUTO_REPOLL_INT),
    /** manual authorization must be submitted automatically */
    AUTO_MANUAL(AUTO_MANUAL_INT);

    private static final Logger logger_ = LogManager.getLogger(AuthFailedActionType.class);
    
    /**
     * Lookup from a single-bit mask to its constant, filled once by the static block below; masks
     * combining several bits are never keys.
     */
    private final static Map<Integer, AuthFailedActionType> mapByMask_ = new HashMap<Integer, AuthFailedActionType>();
    
    static {
        for (AuthFailedActionType t : AuthFailedActionType.values()) {
            mapByMask_.put(t.mask, t);
        }
    }
    
    /**
     * Adds a single {@code AuthFailedActionType} to an array of them.
     * 
     * @param argTypes an array of action types
     * @param argTypeToAdd the action type to add
     * @return a new array with the argTypeToAdd added
     */
    public static AuthFailedActionType[] add(AuthFailedActionType[] argTypes, AuthFailedActionType argTypeToAdd) {
        // Starting from the added type's bit makes the result hold it even when argTypes is empty;
        // a type already present is not duplicated.
        int mask = argTypeToAdd.mask;
        for (AuthFailedActionType argType : argTypes) {
            mask |= argType.mask;
        }
        // The result is rebuilt in ascending bit order, so the caller's ordering is not kept.
        return forMask(mask);
    }

    /**
     * Returns the action types identified by the mask
     * 
     * @param argMask the mask representing the action types desired
     * @return an array representing the action types identified by the mask
     */
    public static AuthFailedActionType[] forMask(int argMask) {
        List<AuthFailedActionType> types = new ArrayList<AuthFailedActionType>();
        int i = 0;
        int mask = argMask;
        // Loops until every set bit is cleared, so a zero mask gives an empty array and bit 31
        // needs all 32 steps.
        while (mask != 0) {
            // Bit i as an int, e.g. i=3 gives 8 (RETRY); a bit with no constant (bit 7, or 10 and
            // up) adds nothing.
            int singleMask = 1 << i++;
            boolean isSet = (mask & singleMask) == singleMask;

            if (isSet && mapByMask_.containsKey(singleMask)) {
                types.add(mapByMask_.get(singleMask));
            }
            // Clearing the tested bit is what ends the loop once no higher bits remain.
            mask &= ~singleMask;
        }

        return types.toArray(new AuthFailedActionType[types.size()]);
    }

    /**
     * Find the {@link AuthFailedActionType} that corresponds to the given 
     * IConfigObject value.
     * 
     * @param argName an input field value
     * @return the first {@link AuthFailedActionType} that matches the argName value
     */
    public static AuthFailedActionType forName(IConfigObject argName) {
        if (argName == null) {
            return null;
        }
        
        try {
            // Matching ignores surrounding blanks and case, so " retry " maps to RETRY.
            return Enum.valueOf(AuthFailedActionType.class, argName.toString().trim().toUpperCase());
        }
        catch (IllegalArgumentException ex) {
            // Unknown names are logged with the config source and yield null rather than an
            // exception.
            logger_.error("CAUGHT EXCEPTION::" + argName.getSourceDescription(), ex);
        }
        return null;
    }
    
    /**
     * Find the {@link AuthFailedActionType} that corresponds to the given 
     * string value.
     * 
     * @param argName an input field value
     * @return the first {@link AuthFailedActionType} that matches the argName value
     */
    public static AuthFailedActionType forName(String argName) {
        if (argName == null) {
            return null;
        }
        
        try {
            // Same lenient matching as the config overload; an unknown name logs and returns null.
            return Enum.valueOf(AuthFailedActionType.class, argName.trim().toUpperCase());
        }
        catch (IllegalArgumentException ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }
        return null;
    }
    
    /**
     * Removes a single {@code AuthFailedActionType} from an array of them.
     * 
     * @param argTypes an array of action types
     * @param argTypeToRemove the action type to remove
     * @return a new array with the argTypeToRemove removed, or all elements if not found
     */
    public static AuthFailedActionType[] remove(AuthFailedActionType[] argTypes, AuthFailedActionType argTypeToRemove) {
        // Starts empty so that removing from an empty array, or removing an absent type, returns
        // just the remaining types.
        int mask = 0;
        for (AuthFailedActionType argType : argTypes) {
            mask |= argType.mask;
        }
        mask &= ~argTypeToRemove.mask;
        return forMask(mask);
    }

    /**
     * A single distinct bit per constant; the values come from AuthFailedActionTypeConstants,
     * where bit 7 is unused.
     */
    public final int mask;

    private AuthFailedActionType(int argMask) {
        mask = argMask;
    }

    /**
     * Returns <code>true</code> if the given object is identifies the same
     * action type as this one
     * 
     * @param other the object being evaluated
     * @return <code>true</code> if the argument is considered programmatically
     *         equivalent to this action type
     */
    public boolean equivalent(Object other) {
        if (other == this) {
            return true;
        }

        // Only strings are compared, so another enum constant that is not this one is never
        // equivalent.
        if (! (other instanceof String)) {
            return false;
        }

        // Compares against the constant name after trimming and upper-casing, matching forName.
        return ((String) other).trim().toUpperCase().equals(name());
    }
}
